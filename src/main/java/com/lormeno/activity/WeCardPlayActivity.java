/*
 * Plays a micro-lesson as pages of images with a horizontal thumbnail strip, loading the lesson by
 * the "ID" extra. The ViewPager and the thumbnail adapter are kept in step by three inner
 * listeners; each one writes currentIndex and passes the position or the play state to the other
 * view. The lesson response is handled by MicroLessonCallback, and the praise callbacks reach
 * private fields through the static accessors. The praise button changes the count and icon on
 * screen before it sends an add or delete request; users who are not logged in are sent to
 * LoginActivity.
 */
package com.lormeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.BaseResponse;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.course_maker.api.CourseMakerApiService;
import com.lormeno.course_maker.bean.MicroLessonsBean;
import com.lormeno.main_list.fragment.api.MainListApiService;
import com.lormeno.net.RetrofitUtils;
import com.lormeno.user.activity.LoginActivity;
import com.lormeno.view.customview.GeometricViewPager;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.AddPraiseCallback;
import unnamed.ApiCallback;
import unnamed.Analytics;
import unnamed.ApiCalls;
import unnamed.AudioImageListAdapter;
import unnamed.CheckChangeListener;
import unnamed.CountListener;
import unnamed.DeletePraiseCallback;
import unnamed.ForwardingMicroLessonsCallback;
import unnamed.ImagePagerAdapter;
import unnamed.MicroLessonCallback;
import unnamed.MicroLessonsRetrofitCallback;
import unnamed.OperationResultForwarder;
import unnamed.SubmitResultForwarder;

/**
 * 图片播放页面
 */
public class WeCardPlayActivity extends BaseActivity implements android.view.View.OnClickListener {
    /**
     * 数据列表
     */
    public ArrayList<ImageAudioBean> items;
    /**
     * Adapter for the thumbnail strip. Its playing and playingIndex fields mark which thumbnail is
     * active.
     */
    private AudioImageListAdapter thumbnailAdapter;
    /**
     * From the "ID" extra. It is used both to load the lesson and as the target of praise
     * requests.
     */
    private String lessonId;
    private ImagePagerAdapter pagerAdapter;
    /**
     * 当前播放序号
     */
    private int currentIndex = 0;
    private GeometricViewPager viewPager;
    private RecyclerView thumbnailList;
    private ImageButton backButton;
    private LinearLayout descriptionLayout;
    private ImageView expandIcon;
    private TextView descriptionView;
    private LinearLayout praiseLayout;
    private TextView praiseCountView;
    private ImageView praiseIcon;
    private TextView nameView;
    private TextView timeView;
    private TextView indexView;
    /**
     * Used only for the first display of the count.
     */
    private String praiseCountText;
    /**
     * Switches the description between 2 lines and 100 lines.
     */
    private boolean descriptionExpanded = false;
    /**
     * Not read from the PRAISECOUNT extra. It starts at 0 and changes through praise clicks,
     * setPraiseCount, and the increment and decrement helpers.
     */
    private int praiseCount = 0;
    /**
     * Flipped by praise clicks and by setPraised.
     */
    private boolean praised = false;


    /**
     * Called from init, from the retry button and when the network reconnects. The response passes
     * from MicroLessonsRetrofitCallback through ForwardingMicroLessonsCallback to
     * MicroLessonCallback.
     */
    private void loadMicroLessons() {
        String lessonId = this.lessonId;
        MicroLessonCallback callback = new MicroLessonCallback(this);
        ForwardingMicroLessonsCallback decorator = new ForwardingMicroLessonsCallback(callback);

        Call<MicroLessonsBean> call = RetrofitUtils.createAPI(CourseMakerApiService.class)
                .getMicroLessons(lessonId);
        call.enqueue(new MicroLessonsRetrofitCallback(decorator));

        ApiCalls.trackCall(getUniqueTag(), call);
    }

    public static AudioImageListAdapter getThumbnailAdapter(WeCardPlayActivity activity) {
        return activity.thumbnailAdapter;
    }

    /**
     * Returns the value it stores, so callers can use the call in an expression.
     */
    public static boolean setPraised(WeCardPlayActivity activity, boolean value) {
        activity.praised = value;
        return value;
    }

    public static int setPraiseCount(WeCardPlayActivity activity, int value) {
        activity.praiseCount = value;
        return value;
    }

    public static ImagePagerAdapter getPagerAdapter(WeCardPlayActivity activity) {
        return activity.pagerAdapter;
    }

    public static ArrayList getItems(WeCardPlayActivity activity) {
        return activity.items;
    }

    public static TextView getPraiseCountView(WeCardPlayActivity activity) {
        return activity.praiseCountView;
    }

    public static int getPraiseCount(WeCardPlayActivity activity) {
        return activity.praiseCount;
    }

    public static TextView getIndexView(WeCardPlayActivity activity) {
        return activity.indexView;
    }

    public static TextView getTimeView(WeCardPlayActivity activity) {
        return activity.timeView;
    }

    public static TextView getNameView(WeCardPlayActivity activity) {
        return activity.nameView;
    }

    public static TextView getDescriptionView(WeCardPlayActivity activity) {
        return activity.descriptionView;
    }

    public static ImageView getPraiseIcon(WeCardPlayActivity activity) {
        return activity.praiseIcon;
    }

    /**
     * Prefix operators, so the updated count is returned. Example: 3 becomes 4 and 4 is returned.
     */
    public static int incrementPraiseCount(WeCardPlayActivity activity) {
        return ++activity.praiseCount;
    }

    public static int decrementPraiseCount(WeCardPlayActivity activity) {
        return --activity.praiseCount;
    }

    @Override
    protected final void getBundleExtras(Bundle extras) {
        
    }

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_makelesson;
	}

    @Override
    protected final void init() {
        backButton = (ImageButton) this.findViewById(R.id.activity_makelesson_ivbtn_back);
        viewPager = (GeometricViewPager) this.findViewById(R.id.view_pager);
        thumbnailList = (RecyclerView) this.findViewById(R.id.thumbnail_list);
        praiseCountView = (TextView) this.findViewById(R.id.praise_count_tv);
        descriptionLayout = (LinearLayout) this.findViewById(R.id.description_ll);
        praiseLayout = (LinearLayout) this.findViewById(R.id.praise_ll);
        praiseIcon = (ImageView) this.findViewById(R.id.praise_iv);
        indexView = (TextView) this.findViewById(R.id.index_tv);
        expandIcon = (ImageView) this.findViewById(R.id.expand_iv);
        nameView = (TextView) this.findViewById(R.id.title_tv);
        timeView = (TextView) this.findViewById(R.id.time_tv);
        descriptionView = (TextView) this.findViewById(R.id.desc_tv);

        backButton.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);

        lessonId = getIntent().getStringExtra("ID");
        praiseCountText = getIntent().getStringExtra("PRAISECOUNT");
        // A missing or empty count shows the placeholder "赞".
        praiseCountView.setText(TextUtils.isEmpty(praiseCountText) ? "赞" : praiseCountText);

        pagerAdapter = new ImagePagerAdapter(this, false);

        pagerAdapter.displayMode = 1;

        thumbnailAdapter = new AudioImageListAdapter(this);

        thumbnailAdapter.loadMode = 1;

        // All three listeners are set before the adapters are attached and before any data
        // arrives.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        thumbnailAdapter.listener = new WeCardPlayActivity.ThumbnailSelectListener(this);
        pagerAdapter.listener = new WeCardPlayActivity.ThumbnailActionListener(this);

        viewPager.setAdapter(pagerAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(llm);
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailList.setHasFixedSize(false);

        // The loading dialog opens before the request and is not closed in this method.
        showLoadingDialog("");

        loadMicroLessons();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Audio on the thumbnail adapter is turned off before finishing; the back key in
            // onKeyDown does the same.
            thumbnailAdapter.disableAudio(false);
            finish();
            return;
        }

        if (v == descriptionLayout) {
            // Collapses to 2 lines or expands to 100. The analytics event is sent only when
            // expanding.
            if (descriptionExpanded) {
                expandIcon.setImageResource(R.drawable.icon_videoplay_arrow_down);
                descriptionView.setMaxLines(2);
                descriptionExpanded = false;
            } else {
                Analytics.trackEvent(this, "microvideo_courseInfo_click");
                expandIcon.setImageResource(R.drawable.icon_videoplay_arrow_up);
                descriptionView.setMaxLines(100);
                descriptionExpanded = true;
            }
        } else if (v == praiseLayout) {
            // Praise needs a logged-in user. Otherwise LoginActivity opens and the count and icon
            // stay as they are.
            if (ApiCalls.isLoggedIn()) {
                if (praised) {
                    // The count and icon change before the request is sent. Example: praised at 5,
                    // a click shows "4" and sends deletePraise.
                    setValueForNuLL(praiseCountView, "" + --praiseCount);
                    praiseIcon.setImageResource(R.drawable.icon_item_praise);
                    praised = false;
                    String id = lessonId;
                    DeletePraiseCallback callback = new DeletePraiseCallback(
                            WeCardPlayActivity.this);
                    // The response passes from ApiCallback through SubmitResultForwarder to
                    // DeletePraiseCallback.
                    SubmitResultForwarder decorator = new SubmitResultForwarder(callback);

                    Call<BaseResponse> call = RetrofitUtils.createAPI(MainListApiService.class)
							.deletePraise("knowledge", id);
                    call.enqueue(new ApiCallback(decorator));

					ApiCalls.trackCall(getUniqueTag(), call);

                } else {
                    setValueForNuLL(praiseCountView, "" + ++praiseCount);
                    praiseIcon.setImageResource(R.drawable.icon_item_paraise_red);
                    praised = true;
                    String id = lessonId;
                    AddPraiseCallback callback = new AddPraiseCallback(
                            WeCardPlayActivity.this);
                    // The add request passes from ApiCallback through OperationResultForwarder to
                    // AddPraiseCallback.
                    OperationResultForwarder decorator = new OperationResultForwarder(callback);

                    Call<BaseResponse> call = RetrofitUtils.createAPI(MainListApiService.class)
							.addPraise("knowledge", id);
                    call.enqueue(new ApiCallback(decorator));

					ApiCalls.trackCall(getUniqueTag(), call);
                }
            } else {
                startActivity(new Intent(WeCardPlayActivity.this, LoginActivity.class));
            }
        }
    }

    /**
     * An inner class, so it uses the outer adapters and list directly. The activity field holds
     * the same outer instance that is passed in at setup.
     */
    final class PageChangeListener implements
            ViewPager.OnPageChangeListener {
        private WeCardPlayActivity activity;

        public PageChangeListener(WeCardPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            activity.currentIndex = position;
            // Page 0 is marked not playing, and every other page is marked playing. Example:
            // swiping to page 3 sets playing to true and playingIndex to 3, and scrolls the strip
            // to 3.
            if (position == 0) {
                thumbnailAdapter.playing = false;
                pagerAdapter.setSelectedPosition(position, false);
            } else {
                thumbnailAdapter.playing = true;
                pagerAdapter.setSelectedPosition(position, true);
            }
            thumbnailAdapter.playingIndex = activity.currentIndex;
            thumbnailAdapter.notifyDataSetChanged();
            thumbnailList.scrollToPosition(activity.currentIndex);
        }
    }

    /**
     * 选择Image监听
     */
    final class ThumbnailSelectListener implements
            CheckChangeListener {
        /**
         * Runs when a thumbnail is checked or unchecked. It passes the checked state to the pager
         * and resets the pager's images from items.
         */
        private WeCardPlayActivity activity;

        public ThumbnailSelectListener(WeCardPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckChanged(int position, boolean checked) {
            activity.currentIndex = position;
            pagerAdapter.setSelectedPosition(position, checked);
            pagerAdapter.setImages(activity.items);
            // When the position changes, setCurrentItem also fires
            // PageChangeListener.onPageSelected, which sets the play state again by position.
            viewPager.setCurrentItem(position);
            thumbnailList.scrollToPosition(position);

        }

    }

    /**
     * 播放或者暂停监听
     */
    final class ThumbnailActionListener implements
            CountListener {
        /**
         * Receives play and pause reports from the pager adapter with an index, and marks that
         * thumbnail as playing or paused.
         */
        private WeCardPlayActivity activity;

        public ThumbnailActionListener(WeCardPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onIncrease(int index) {
            activity.currentIndex = index;
            thumbnailAdapter.playing = true;
            thumbnailAdapter.playingIndex = activity.currentIndex;
            thumbnailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDecrease(int index) {
            activity.currentIndex = index;
            thumbnailAdapter.playing = false;
            thumbnailAdapter.playingIndex = activity.currentIndex;
            thumbnailAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            thumbnailAdapter.disableAudio(false);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
		super.onDestroy();
	}

	@Override
    protected final void onLoadFailRetryClicked() {
        loadMicroLessons();
    }

    @Override
    protected final void onNetworkConnected(int type) {
        loadMicroLessons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end events use the same name in onResume and onPause.
        Analytics.trackPageStart("microvideo_pageView");
        Analytics.trackResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.trackPageEnd("microvideo_pageView");
        Analytics.trackPause(this);
    }

}
