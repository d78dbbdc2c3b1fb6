/*
 * Shows a list of cards in a RecyclerView, filling each row with cover, title, avatar, names and a
 * score, and wiring three click targets to one shared WecardListener. The layout, first button and
 * second button each get their own small listener class, which reaches the listener through the
 * package-private field and calls onError, onInfoLoaded or onInfoClick. Text goes through
 * setTextOrEmpty so a null value never reaches setText.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.user.bean.WecardListBean;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.customview.DrawableCenterButton;

import java.util.List;

public final class WecardListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set directly by callers and may be null, in which case getItemCount reports zero; callers
     * notify the adapter after changing it.
     */
    public List<WecardListBean.InfoBean> items;
    /**
     * Read by the three click listener classes at tap time, so it must be non-null once rows can
     * be tapped.
     */
    WecardListener listener;

    public WecardListAdapter(Context ctx, WecardListener l) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        listener = l;
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WecardViewHolder h = (WecardViewHolder) holder;
        final WecardListBean.InfoBean wecard = items.get(position);

        // 封面图片
        com.bokecc.sdk.mobile.drm.a.loadImg(context, wecard.getUrl_image(), h.image, R.drawable.recommend_default_video_image);

        // 标题
        setTextOrEmpty(h.title,wecard.getName());

        // 用户头像
        com.bokecc.sdk.mobile.drm.a.loadHeadImg(context, wecard.getUser_cover(), h.avatar);

        // 用户名称
        setTextOrEmpty(h.userName,wecard.getUser_name());

        // 企业名称
        setTextOrEmpty(h.enterpriseName,wecard.getEnterprise_name());

        // The score is always shown as "0"; no bean value feeds it.
        setTextOrEmpty(h.scoreView,"0");

        // New listeners on each bind mean a recycled row reports the card it currently shows.
        h.layout.setOnClickListener(new WecardIdClickListener(this, wecard));

        h.firstButton.setOnClickListener(new WecardItemClickListener(this, wecard));

        // The position passed is the bind-time index, not re-read when the button is tapped.
        h.secondButton.setOnClickListener(new WecardPositionClickListener(this, wecard, position));
    }

    /**
     * Null or "" become empty text; anything else is trimmed first. Example: "  Alice " shows
     * "Alice", while "   " passes the check but trims to "".
     */
    private static void setTextOrEmpty(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text.trim());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_we_card, parent, false);
        return new WecardViewHolder(v);
    }

    final class WecardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView image;
        public TextView title;
        public CircularImage avatar;
        public TextView userName;
        public TextView enterpriseName;
        public TextView scoreView;
        public DrawableCenterButton firstButton;
        public DrawableCenterButton secondButton;

        public WecardViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.search_linear);
            image = (ImageView) itemView.findViewById(R.id.search_image);
            title = (TextView) itemView.findViewById(R.id.search_title);
            avatar =  ((CircularImage) itemView.findViewById(R.id.image_header));
            userName = (TextView) itemView.findViewById(R.id.tv_login_username);
            itemView.findViewById(R.id.tv_login_user_name);
            enterpriseName = (TextView) itemView.findViewById(R.id.tv_user_job);
            scoreView = (TextView) itemView.findViewById(R.id.vip_user_score);
            firstButton = (DrawableCenterButton) itemView.findViewById(R.id.click_attention_id);
            secondButton = (DrawableCenterButton) itemView.findViewById(R.id.Ask_Help_Id);
        }
    }
}
