/*
 * Fills a VideoPlayActivity from a loaded video detail: title bar, tutor list, file list fragment,
 * class video list fragment, share URL and the video to play first. The detail is stored on the
 * activity first and then read back through getDetailData at each step. The one-argument onSuccess
 * shows the network fail tip, and onFail shows the failure image with the server message. Both
 * hide the loading dialog and set the load-failed flag, while a completed load always clears that
 * flag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lormeno.R;
import com.lormeno.fragment.ClassDataListFragment;
import com.lormeno.fragment.ClassListFragment;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

import java.util.ArrayList;
import java.util.List;

public final class VideoDetailLoadCallback implements VideoDetailCallback {
    private VideoPlayActivity activity;

    public VideoDetailLoadCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoDetailLoaded(VideoDetailBean videoDetailBean) {
        // The tips and loading dialog are hidden before the bean is checked, so even an empty
        // result clears them.
        activity.hideLoadFailTip();
        activity.hideLoadingDialog();
        // A null bean, or one without data, updates nothing but still falls through to the flag
        // reset at the end.
        if (videoDetailBean == null) {
        } else if (videoDetailBean.getData() == null) {

        } else {
            VideoPlayActivity.setDetailData(activity, videoDetailBean.getData());

            VideoPlayActivity.setVideoTitle(activity, VideoPlayActivity.getDetailData(activity).getName());
            // The title bar shows the share icon, the stored video title and a fixed label.
            VideoPlayActivity.updateTitle(activity, R.drawable.icon_title_share, VideoPlayActivity.getVideoTitle(activity), "分享");
            VideoPlayActivity.showDetail(activity);

            TutorAdapter tutorAdapter = VideoPlayActivity.getRelatedAdapter(activity);
            List<VideoDetailBean.Tutor> list = VideoPlayActivity.getDetailData(activity).getTutor_list();
            if (list != null) {
                // Tutors are appended to whatever list the adapter already holds; that list is
                // created first if it is null.
                if (tutorAdapter.tutors == null) {
                    tutorAdapter.tutors = new ArrayList<>();
                }
                tutorAdapter.tutors.addAll(list);
                tutorAdapter.notifyDataSetChanged();
            }

            ClassDataListFragment fileListFragment = VideoPlayActivity.getClassDataFragment(activity);
            List<VideoDetailBean.FileBean> fileList = VideoPlayActivity.getDetailData(activity).getFile_list();
            // The fragment's file list is replaced even when it is null. The adapter is given the
            // same list reference, not a copy.
            fileListFragment.fileList = fileList;
            if (fileList != null) {
                FileAdapter fileAdapter = fileListFragment.adapter;
                if (fileList != null) {
                    fileAdapter.files = fileList;
                    fileAdapter.notifyDataSetChanged();
                }
                // The select button is shown only for more than three files: 3 files hide it, and
                // 4 show it.
                if (fileList.size() <= 3) {
                    fileListFragment.selectButton.setVisibility(View.GONE);
                } else {
                    fileListFragment.selectButton.setVisibility(View.VISIBLE);
                }
            }

            List<VideoDetailBean.Video> videoList = VideoPlayActivity.getDetailData(activity).getVideo_list();
            ClassListFragment classListFragment = VideoPlayActivity.getClassListFragment(activity);
            // The fragment's video list is replaced even when it is null. Unlike files, videos are
            // appended to the adapter's existing list.
            classListFragment.videoList = videoList;
            if (videoList != null) {
                VideoListAdapter videoAdapter = classListFragment.adapter;
                if (videoList != null) {
                    if (videoAdapter.videos == null) {
                        videoAdapter.videos = new ArrayList<>();
                    }
                    videoAdapter.videos.addAll(videoList);
                    videoAdapter.notifyDataSetChanged();
                }
                // The count text is formatted from the classlist_info string using the number of
                // videos.
                classListFragment.countText.setText(classListFragment.getString(R.string.classlist_info, videoList.size()));
                // As with files, the select button appears only when there are more than three
                // videos.
                if (videoList.size() <= 3) {
                    classListFragment.selectButton.setVisibility(View.GONE);
                } else {
                    classListFragment.selectButton.setVisibility(View.VISIBLE);
                }
            }

            VideoPlayActivity.setShareUrl(activity, VideoPlayActivity.getDetailData(activity).getShare_url());
            // Only a non-empty video list picks a current video and shows the play button.
            if (videoList != null && videoList.size() > 0) {
                // Saved progress has the form "<ccid>_<position>"
                String path = UpdatePrefs.getVideoPath(VideoPlayActivity.getDetailData(activity).getId());
                // The first video is the default, and it is kept when no saved ccid matches.
                activity.currentVideo = videoList.get(0);
                if (!TextUtils.isEmpty(path)) {
                    // A saved path "abc_120" splits into "abc" and "120": the first video whose
                    // ccid equals "abc" becomes current, its index is stored, and the resume
                    // position is set to 120 seconds.
                    String[] split = path.split("_");
                    for (int i = 0; i < videoList.size(); i++) {
                        if (split[0].equals(videoList.get(i).getCcid())) {
                            activity.currentVideo = videoList.get(i);
                            VideoPlayActivity.setVideoIndex(activity, i);
                            VideoPlayActivity.setPositionSeconds(activity, Integer.parseInt(split[1]));
                            break;
                        }
                    }
                } else {
                    activity.currentVideo = videoList.get(0);
                }

                activity.playButton.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every completed load, including a null bean or missing data.
        VideoPlayActivity.setLoadFailed(activity, false);
    }

    @Override
    public final void onSuccess(String e) {
        activity.hideLoadingDialog();
        // Uses the network fail tip, which carries no server message.
        activity.showNetworkFailTip();
        VideoPlayActivity.setLoadFailed(activity, true);
    }

    @Override
    public final void onFail(String e, String message) {
        activity.hideLoadingDialog();
        // The server's message is shown beside the failure image.
        activity.showLoadFailTip(R.drawable.img_load_failure, message);
        VideoPlayActivity.setLoadFailed(activity, true);
    }
}
