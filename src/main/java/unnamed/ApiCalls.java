/*
 * Static entry points that start asynchronous HTTP requests through service proxies from
 * RetrofitUtils and report results through small callback interfaces. Each request method wraps
 * the caller's callback in a wrapper, wraps that in a Retrofit callback and enqueues the call. If
 * a ReportTag is given, it then records the call under the tag's unique string in callsByTag.
 * cancelCalls later cancels the recorded calls for one tag and drops the entry, so one screen can
 * abandon its pending requests together. The class also reads and clears login state and saves
 * single user properties through the UserStore singleton and PreferenceCache.
 */
package unnamed;

import com.lormeno.AppContext;
import com.lormeno.api.PublicApiService;
import com.lormeno.bean.BaseResponse;
import com.lormeno.bean.CommentAnswerListBean;
import com.lormeno.bean.CommentListBean;
import com.lormeno.bean.SlideBean;
import com.lormeno.bean.TelevisionListBean;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.api.UserApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiCalls {
    /**
     * Shared between callers on any thread. Keys are unique tags and values are the calls enqueued
     * under that tag. An entry lives from the first trackCall for a tag until cancelCalls removes
     * it.
     */
    private static final ConcurrentHashMap<String, ArrayList<retrofit2.Call>> callsByTag = new ConcurrentHashMap<>();

    /**
     * Null, empty and unknown tags are ignored, and calls already canceled are skipped. The whole
     * entry is then removed, so a second cancelCalls with the same tag does nothing until new
     * calls are tracked.
     */
    public static void cancelCalls(String uniqueTag) {
        if (!android.text.TextUtils.isEmpty(uniqueTag)) {
            ArrayList<retrofit2.Call> calls = callsByTag.get(uniqueTag);
            if (calls != null) {
                for (retrofit2.Call call : calls) {
                    if (!call.isCanceled()) call.cancel();
                }
                callsByTag.remove(uniqueTag);
            }
        }
    }

    /**
     * Writes the pair to the preference cache first and then updates the same field on the
     * in-memory UserStore, which keeps both copies in step.
     */
    public static void saveUserProperty(String key, String value) {
        final SingleProperty properties = new SingleProperty(key, value);
        PreferenceCache.getInstance(AppContext.getInstance()).save(properties);
        final UserStore userStore = unnamed.UserStore.Holder2.getInstance();
        userStore.updateUserInfoField(key, value);
    }

    // Remembers the call under the tag so that cancelCalls can cancel it later.
    public static void trackCall(String uniqueTag, retrofit2.Call call) {
        // A null call or an empty tag records nothing, so callers may pass a call that was never
        // created.
        if (!android.text.TextUtils.isEmpty(uniqueTag) && call != null) {
            ArrayList<retrofit2.Call> calls = callsByTag.get(uniqueTag);
            if (calls == null) {
                calls = new ArrayList<>();
            }
            // Removing before adding keeps one entry per call. Tracking the same call twice moves
            // it to the end instead of listing it twice, so cancelCalls cancels it once.
            calls.remove(call);
            calls.add(call);
            // Needed for a newly created list; for an existing list it stores the same list again.
            callsByTag.put(uniqueTag, calls);
        }
    }

    /**
     * Requests one comment with the fixed second argument "1". SilentCommentListWrapper drops
     * failures, so the callback hears only of success.
     */
    public static void fetchSingleComment(ReportTag reportTag, String commentId, final CommentListCallback callback) {
        final SilentCommentListWrapper wrapper = new SilentCommentListWrapper(callback);
        retrofit2.Call<CommentListBean> call = RetrofitUtils.createAPI(PublicApiService.class).getSingleComment(commentId, "1");
        final CommentListRefreshCallback callback2 = new CommentListRefreshCallback(wrapper);
        // The request is already running before it is tracked, so it becomes reachable by
        // cancelCalls only after enqueue.
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * Shares like2 with likeAnswer; only the resource string "ask" differs.
     */
    public static void likeAsk(ReportTag reportTag, String answerId, ActionCallback callback) {
        like2(reportTag, "ask", answerId, callback);
    }

    public static void fetchTelevisionList(ReportTag reportTag, String channelId, TelevisionCallback callback) {
        final TelevisionCallbackWrapper wrapper = new TelevisionCallbackWrapper(callback);
        retrofit2.Call<TelevisionListBean> call = RetrofitUtils.createAPI(PublicApiService.class).getTelevisionList(channelId);
        final TelevisionListCallback callback2 = new TelevisionListCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    public static void fetchComments(ReportTag reportTag, String videoId, String page, final CommentListCallback callback) {
        // The server key is the video id with the prefix "knowledge_", e.g. video 42 gives
        // "knowledge_42". postComment2 builds its key the same way from its source argument.
        final String connectKey = "knowledge_" + videoId;
        // CommentListWrapper ignores both failure forms, so on error the callback gets nothing.
        CommentListWrapper wrapper = new CommentListWrapper(callback);
        retrofit2.Call<CommentListBean> call = RetrofitUtils.createAPI(PublicApiService.class).getComment(connectKey, page);
        final unnamed.CommentListCallback callback2 = new unnamed.CommentListCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * nextUrl goes to getCommentAnswer as given. Failures reach the callback as onFailed or
     * onFailedWithMessage through CommentAnswerWrapper.
     */
    public static void fetchCommentAnswers(ReportTag reportTag, String commentId, String nextUrl, final CommentAnswerCallback callback) {
        CommentAnswerWrapper wrapper = new CommentAnswerWrapper(callback);
        final retrofit2.Call<CommentAnswerListBean> call = RetrofitUtils.createAPI(PublicApiService.class).getCommentAnswer(commentId, nextUrl);
        final CommentAnswerListCallback callback2 = new CommentAnswerListCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * Common body for likeAsk and likeAnswer. resource is the first argument to the like endpoint,
     * "ask" or "answer" from the public callers.
     */
    private static void like2(ReportTag reportTag, String resource, String id, ActionCallback callback) {
        LikeCallbackWrapper wrapper = new LikeCallbackWrapper(callback);
        retrofit2.Call<BaseResponse> call = RetrofitUtils.createAPI(PublicApiService.class).like(resource, id);
        final ThirdActionCallback callback2 = new ThirdActionCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * category and videoId pass through unchanged. SlideCallbackWrapper forwards the result and
     * both failure forms.
     */
    public static void fetchSlide(ReportTag reportTag, String category, String videoId, final SlideCallback callback) {
        SlideCallbackWrapper wrapper = new SlideCallbackWrapper(callback);
        retrofit2.Call<SlideBean> call = RetrofitUtils.createAPI(PublicApiService.class).getSlide(category, videoId);
        final SlideResponseCallback callback2 = new SlideResponseCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    public static void postComment2(ReportTag reportTag, String content, String source, PostCallback callback) {
        final String connectKey = "knowledge_" + source;
        PostCommentWrapper wrapper = new PostCommentWrapper(callback);
        retrofit2.Call<BaseResponse> call;
        // Only when both content and key are empty does call stay null. Then nothing is enqueued,
        // the callback is never invoked and trackCall ignores the null.
        if (android.text.TextUtils.isEmpty(content) && android.text.TextUtils.isEmpty(connectKey)) {
            call = null;
        } else {
            // Form fields: the comment text goes under "title" and the key under "connect_key".
            HashMap<String, String> params = new HashMap<>();
            params.put("title", content);
            params.put("connect_key", connectKey);
            call = RetrofitUtils.createAPI(PublicApiService.class).postComment(params);
            final FirstActionCallback callback2 = new FirstActionCallback(wrapper);
            call.enqueue(callback2);
        }
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * onFailed carries no detail; onFailedWithMessage gets the second string of a two-argument
     * failure.
     */
    public interface PostCallback {
        void onSuccess();

        void onFailedWithMessage(String detail);

        void onFailed();
    }

    /**
     * Unlike PostCallback, onFailed here receives the message of a one-argument failure.
     */
    public interface ActionCallback {
        void onSuccess();

        void onFailedWithMessage(String detail);

        void onFailed(String message);
    }

    public interface TelevisionCallback extends FailCallback, ResultCallback {
        void onTelevisionList(TelevisionListBean televisionListBean);
    }

    /**
     * Declares no failure method, so its wrappers cannot report errors.
     */
    public interface CommentListCallback {
        void onCommentList(CommentListBean commentListBean);
    }

    public interface CommentAnswerCallback {
        void onAnswerList(CommentAnswerListBean commentAnswerListBean);

        void onFailed();

        void onFailedWithMessage(String detail);
    }

    public interface SlideCallback extends FailCallback, ResultCallback {
        void onSlide(SlideBean slideBean);
    }

    public static boolean isLoggedIn() {
        final UserStore userStore = unnamed.UserStore.Holder2.getInstance();
        return userStore.isLoggedIn();
    }

    /**
     * Removes the stored "UserInfo" entry with apply, which writes asynchronously. When prefs is
     * null nothing is removed.
     */
    public static void logout() {
        final UserStore userStore = unnamed.UserStore.Holder2.getInstance();
        userStore.getUserInfo();
        if (userStore.prefs != null) {
            userStore.prefs.edit().remove("UserInfo").apply();
        }
    }

    public static void likeAnswer(ReportTag reportTag, String answerId, ActionCallback callback) {
        like2(reportTag, "answer", answerId, callback);
    }

    public static void unlikeAnswer(ReportTag reportTag, String answerId, ActionCallback callback) {
        unlike2(reportTag, "answer", answerId, callback);
    }

    /**
     * Same shape as like2, but it calls the unlike endpoint and maps results through
     * UnlikeCallbackWrapper.
     */
    private static void unlike2(ReportTag reportTag, String resource, String id, ActionCallback callback) {
        UnlikeCallbackWrapper wrapper = new UnlikeCallbackWrapper(callback);
        retrofit2.Call<BaseResponse> call = RetrofitUtils.createAPI(PublicApiService.class).unlike(resource, id);
        final FourthActionCallback callback2 = new FourthActionCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * commentId and comment go to the answer endpoint as given. Errors map to PostCallback through
     * PostCallbackWrapper.
     */
    public static void postAnswer(ReportTag reportTag, String commentId, String comment, PostCallback callback) {
        final PostCallbackWrapper wrapper = new PostCallbackWrapper(callback);
        retrofit2.Call<BaseResponse> call = RetrofitUtils.createAPI(PublicApiService.class).postCommentAnswer(commentId, comment);
        final SecondActionCallback callback2 = new SecondActionCallback(wrapper);
        call.enqueue(callback2);
        if (reportTag != null) {
            final String uniqueTag = reportTag.getUniqueTag();
            trackCall(uniqueTag, call);
        }
    }

    /**
     * Not tracked under any tag, so cancelCalls cannot reach it. The result goes to a new
     * AboutUsCallback through a forwarder, not to a caller.
     */
    public static void fetchAboutUs() {
        final AboutUsCallback aboutUsCallback = new AboutUsCallback();
        final AboutUsListenerForwarder fwd = new AboutUsListenerForwarder(aboutUsCallback);
        RetrofitUtils.createAPI(UserApiService.class).getAboutUsBean().enqueue(new AboutUsRetrofitCallback(fwd));
    }

    public static void unlikeAsk(ReportTag reportTag, String answerId, ActionCallback callback) {
        unlike2(reportTag, "ask", answerId, callback);
    }
}
