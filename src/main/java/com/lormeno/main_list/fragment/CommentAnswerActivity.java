/*
 * Shows one asked comment in a list header and pages through its answers below it. onCreate builds
 * the header views, requests the comment with ApiCalls.fetchSingleComment and starts answer page 1
 * through loadPage. The callback, scroll-listener and dialog helper classes receive the activity
 * and reach its private state through the static accessors. A like on the header changes the view
 * at once and is then sent to the server. When the adapter reports a help-up change, answerChanged
 * is set, and the activity then returns RESULT_OK on back.
 */
package com.lormeno.main_list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentListBean;
import com.lormeno.view.dialog.CommentReplyDialog;

import unnamed.ApiCalls;
import unnamed.CommentAnswerAdapter;
import unnamed.CommentAnswerCallbackImpl;
import unnamed.CommentListCallbackImpl;
import unnamed.CommentRefreshRunnable;
import unnamed.CommentScrollListener;
import unnamed.CommentVoteDownCallback;
import unnamed.CommentVoteUpCallback;

public class CommentAnswerActivity extends BaseActivity implements View.OnClickListener, CommentAnswerAdapter.OnHelpUpChangedListener {

    public ListView listView;
    public TextView upCountView;
    public ImageView helpUpIcon;
    public CommentAnswerAdapter adapter;
    public boolean answerChanged = false;
    /**
     * Like count parsed from upCountView in bindComment. Each like toggle raises or lowers it by
     * one and writes it back to that view.
     */
    public int likeCount = 0;
    public int pendingCount;
    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private TextView titleView;
    private TextView timeView;
    private TextView topBadgeView;
    private LinearLayout likeLayout;
    private LinearLayout replyLayout;
    /**
     * Total page count as set through setPageCount; here it is only read back through
     * getPageCount.
     */
    private int pageCount;
    private View headerView;
    private View extraHeaderView;
    private View loadingView;
    /**
     * Page numbers start at 1. loadPage overwrites this with the page it requests, and
     * nextPageIndex advances it.
     */
    private int pageIndex = 1;
    /**
     * Set from the launching bundle in getBundleExtras. It is the id sent with every request here
     * and handed to the reply dialog.
     */
    private String askId = "";

    public static int getPageIndex(CommentAnswerActivity activity) {
        return activity.pageIndex;
    }

    public static int setPageCount(CommentAnswerActivity activity, int count) {
        activity.pageCount = count;
        return count;
    }

    // The silent flag is not forwarded; the loading dialog is always shown.
    public static void requestPage(CommentAnswerActivity activity, int page, boolean silent) {
        activity.loadPage(page, false);
    }

    public static void bindComment(CommentAnswerActivity activity, CommentListBean bean) {
        // Does nothing when the response, its data or its record list is null, or the list is
        // empty; only the first record fills the header.
        if (bean != null && bean.getData() != null && bean.getData().getRecords() != null
                && bean.getData().getRecords().size() > 0) {
            CommentListBean.Record record = (CommentListBean.Record) bean.getData().getRecords().get(0);
            com.bokecc.sdk.mobile.drm.a.fetchImageWithDownSample(activity.avatarView, record.getAvatar(), 24, 24);
            activity.nicknameView.setText(record.getNickname());
            activity.titleView.setText(record.getTitle());
            activity.timeView.setText(record.getCtime());
            activity.helpUpIcon.setSelected(record.is_helpup());
            activity.upCountView.setText(record.getUp_count());
            // likeCount is read back from the text just set, so up_count must hold a whole number.
            // For example, "12" gives 12, while any other text makes Integer.valueOf throw
            // NumberFormatException.
            activity.likeCount = Integer.valueOf(activity.upCountView.getText().toString());
            // INVISIBLE rather than GONE keeps the badge's space in the header when is_top is
            // false.
            if (record.is_top()) {
                activity.topBadgeView.setVisibility(View.VISIBLE);
            } else {
                activity.topBadgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static int getPageCount(CommentAnswerActivity activity) {
        return activity.pageCount;
    }

    public static View getLoadingView(CommentAnswerActivity activity) {
        return activity.loadingView;
    }

    // Returns the current page index, then advances it.
    public static int nextPageIndex(CommentAnswerActivity activity) {
        // Example: with pageIndex 3 the call returns 3 and leaves pageIndex at 4.
        return activity.pageIndex++;
    }

    public static View getExtraHeaderView(CommentAnswerActivity activity) {
        return activity.extraHeaderView;
    }

    /**
     * Records the requested page before the request goes out, so getPageIndex reports that page
     * while it loads. The page is sent as a string, and the callback also receives it as an int.
     */
    private void loadPage(int page, boolean silent) {
        pageIndex = page;
        String pageStr = String.valueOf(page);
        if (!silent) {
            showLoadingDialog("");
        }
        ApiCalls.fetchCommentAnswers(this, askId, pageStr, new CommentAnswerCallbackImpl(this, page));
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when an answer changed; otherwise the caller gets the activity's
        // default result.
        if (answerChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent because the view is attached later through addHeaderView rather
        // than to a layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.comment_answer_header, null);

        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.comment_list_head);
        nicknameView = (TextView) headerView.findViewById(R.id.comment_list_title);
        titleView = (TextView) headerView.findViewById(R.id.tv_comment_list_theme);
        timeView = (TextView) headerView.findViewById(R.id.tv_comment_list_time);
        upCountView = (TextView) headerView.findViewById(R.id.tv_comment_list_like_num);
        helpUpIcon = (ImageView) headerView.findViewById(R.id.iv_comment_list_like_img);
        topBadgeView = (TextView) headerView.findViewById(R.id.tv_comment_list_top);
        likeLayout = (LinearLayout) headerView.findViewById(R.id.ll_list_point);
        likeLayout.setOnClickListener(this);
        replyLayout = (LinearLayout) headerView.findViewById(R.id.ll_list_reply);
        replyLayout.setOnClickListener(this);
        headerView.findViewById(R.id.ll_stu_moudel);
        headerView.findViewById(R.id.comment_lable_group);

        // The asked comment is requested on its own, separately from the paged answers that
        // loadPage starts below.
        ApiCalls.fetchSingleComment(this, askId, new CommentListCallbackImpl(this));

        extraHeaderView = LayoutInflater.from(this).inflate(R.layout.comment_answer_header_title, null);
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
        listView = (ListView) findViewById(R.id.listview_comment_answer);
        // The comment header goes first and the title header second, so list positions 0 and 1 are
        // headers and answer rows start at position 2.
        listView.addHeaderView(headerView);
        listView.addHeaderView(extraHeaderView);
        adapter = new CommentAnswerAdapter(this);
        // Lets the adapter report help-up changes to onHelpUpChanged, which sets answerChanged.
        adapter.helpUpListener = this;
        loadPage(1, false);
        listView.setOnScrollListener(new CommentScrollListener(this));
    }

    @Override
    public void onDestroy() {
        // Both are dismissed before super.onDestroy, so no tip or dialog stays shown for a
        // finishing activity.
        hideLoadFailTip();
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    protected final void onLoadFailRetryClicked() {
        super.onLoadFailRetryClicked();
        showLoadingDialog("");
        // Retry always restarts at page 1, whatever page failed.
        loadPage(1, false);
    }

    @Override
    protected final void init() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_list_reply: {
                // 回复
                if (!ApiCalls.isLoggedIn()) {
                    // Replies need a login; without one, only a toast is shown.
                    Toast.makeText(this, this.getResources().getString(R.string.str_no_login),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String askId = this.askId;
                Bundle bundle = new Bundle();
                // The comment id reaches the dialog through its arguments under the key AskId.
                bundle.putString("AskId", askId);
                CommentReplyDialog replyDialog = new CommentReplyDialog();
                replyDialog.setArguments(bundle);
                // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the grade_dialog theme.
                replyDialog.setStyle(1, R.style.grade_dialog);
                // CommentRefreshRunnable receives the activity and becomes the dialog's dismiss
                // callback.
                replyDialog.setDismissCallback(new CommentRefreshRunnable(this));
                replyDialog.show(getSupportFragmentManager(), this.getClass().getName());
                break;
            }
            case R.id.ll_list_point:
                if (ApiCalls.isLoggedIn()) {
                    // The count and icon change before the request is sent. Example: 5 likes and
                    // unselected become 6 and selected, and likeAsk is called; tapping again gives
                    // 5 and unselected, and unlikeAnswer is called.
                    if (!helpUpIcon.isSelected()) {
                        //给点赞
                        likeCount++;
                        upCountView.setText(likeCount + "");
                        helpUpIcon.setSelected(true);
                        ApiCalls.likeAsk(this, this.askId, new CommentVoteDownCallback(this));
                    } else {//取消赞
                        likeCount--;
                        upCountView.setText(likeCount + "");
                        helpUpIcon.setSelected(false);
                        ApiCalls.unlikeAnswer(this, this.askId, new CommentVoteUpCallback(this));
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.str_no_login),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onHelpUpChanged(boolean selected) {
        // The selected value is ignored; any change, on or off, marks the result for
        // onBackPressed.
        answerChanged = true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.comment_answer;
    }

    @Override
    protected final void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            // Reads the id under the key 111. If the bundle lacks that key, getString returns
            // null, and askId becomes null instead of its empty default.
            askId = bundle.getString("111");
        }
    }
}
