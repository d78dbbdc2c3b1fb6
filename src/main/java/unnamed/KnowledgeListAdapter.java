/*
 * Binds knowledge items to RecyclerView rows, showing the cover, title, counts, time, type icon,
 * publisher and course state. The adapter's contentType picks one of two row layouts. In
 * weicard_add mode each row shows an add/cancel button whose label follows whether the item id is
 * in AppContext.tabIdList, and KnowledgeTabClickListener toggles it. In other modes the card opens
 * the item through KnowledgeItemClickListener. The click listeners read isNewList, activity,
 * itemListener and courseSelectListener from this adapter.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.AppContext;
import com.lormeno.fragment.ContentFragment;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;
import com.lormeno.view.customview.ThreeFourthsImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class KnowledgeListAdapter extends RecyclerView.Adapter implements StoragePaths{
    /**
     * Set this before binding. Null counts as neither weicard_add nor enterprise, so it gets the
     * card layout without a course state.
     */
    public ContentFragment.CourseType contentType;
    /**
     * Called on every action-button click without a check, so it must be set whenever that button
     * can be clicked.
     */
    public KnowledgeSelectListener itemListener;
    /**
     * Optional; the card click checks it for null.
     */
    public StringCallback courseSelectListener;

    boolean isNewList = false;
    Activity activity;

    private List<KnowledgeListBean.KnowledgeBean> beans;
    private LayoutInflater inflater;

    public KnowledgeListAdapter(Activity activity, boolean isNewList) {
        this.activity = activity;
        this.isNewList = isNewList;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Null or empty text clears the view, so a recycled row does not keep the text of a previous
     * item.
     */
    private static void setTrimmedText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text.trim());
        }
    }

    /**
     * Does nothing when the list is null or already empty, so no rebind is requested in that case.
     */
    public final void clearItems() {
        if ((beans != null) && (beans.size() > 0)) {
            beans.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * With clearOld false the new items are appended, so 10 shown plus 10 given gives 20 rows. The
     * first call creates the list whatever clearOld is, and null input is ignored.
     */
    public final void setItems(List<KnowledgeListBean.KnowledgeBean> beans, boolean clearOld) {
        if (beans != null) {
            if (this.beans == null) {
                this.beans = new ArrayList<>();
            } else if (clearOld){
                this.beans.clear();
            }
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return ((beans != null) && (beans.size() > 0)) ? beans.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgeViewHolder myHolder = (KnowledgeViewHolder) holder;
        KnowledgeListBean.KnowledgeBean bean = beans.get(position);
        // Hands the cover URL and the cover view to loadListImg of class a.
        com.bokecc.sdk.mobile.drm.a.loadListImg(this.activity, bean.getCover_url(), myHolder.coverImage);
        setTrimmedText(myHolder.titleView, bean.getName());
        setTrimmedText(myHolder.watchCountView, bean.getWatch_num());
        setTrimmedText(myHolder.praiseCountView, bean.getPraise_num());
        setTrimmedText(myHolder.timeView, bean.getPtime());
        // Both branches set a colour, which recycled rows need so they do not keep the previous
        // item's shade.
        if (bean.isHasRead()) {
            myHolder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            myHolder.titleView.setTextColor(Color.parseColor("#333333"));
        }
        String type = bean.getType();
        String format = bean.getFormat();
        // An empty type hides the icon. Types 1 to 4 each pick their own drawable, and type 2
        // picks one by its format.
        if (TextUtils.isEmpty(type)) {
            myHolder.typeIcon.setVisibility(View.INVISIBLE);
        } else {
            myHolder.typeIcon.setVisibility(View.VISIBLE);
            if ("1".equals(type)) {
                myHolder.typeIcon.setImageResource(R.drawable.icon_list_video);
            } else if ("2".equals(type)) {
                // An empty format hides the icon; a format other than the four listed leaves the
                // icon visible with whatever image it already had.
                if (!TextUtils.isEmpty(format)) {
                    if ("pdf".equals(format)) {
                        myHolder.typeIcon.setImageResource(R.drawable.icon_list_pdf);
                    } else if ("doc".equals(format)) {
                        myHolder.typeIcon.setImageResource(R.drawable.icon_list_word);
                    } else if ("ppt".equals(format)) {
                        myHolder.typeIcon.setImageResource(R.drawable.icon_list_ppt);
                    } else if ("xls".equals(format)) {
                        myHolder.typeIcon.setImageResource(R.drawable.icon_list_exel);
                    }
                } else {
                    myHolder.typeIcon.setVisibility(View.INVISIBLE);
                }
            } else if ("3".equals(type)) {
                myHolder.typeIcon.setImageResource(R.drawable.icon_list_link);
            } else if ("4".equals(type)) {
                myHolder.typeIcon.setImageResource(R.drawable.icon_list_weike);
            }
        }

        // weicard_add rows hide the tags, course state and publisher and show the action button.
        // The button reads cancel when the id is already in tabIdList and add when it is not.
        if (this.contentType == ContentFragment.CourseType.weicard_add) {
            myHolder.tagLayout.setVisibility(View.GONE);
            myHolder.courseStateView.setVisibility(View.GONE);
            myHolder.actionButton.setVisibility(View.VISIBLE);
            myHolder.publisherView.setVisibility(View.GONE);
            if (AppContext.tabIdList.contains(bean.getId())) {
                String replaceButton = activity.getResources().getString(R.string.cancel);
                myHolder.actionButton.setText(replaceButton);
                myHolder.actionButton.setTextColor(activity.getResources().getColor(R.color.red_text));
                myHolder.actionButton.setBackgroundResource(R.drawable.selector_btn_outline);
            } else {
                String replaceContent = activity.getResources().getString(R.string.add);
                myHolder.actionButton.setText(replaceContent);
                myHolder.actionButton.setTextColor(activity.getResources().getColor(R.color.white));
                myHolder.actionButton.setBackgroundResource(R.drawable.selector_login_btn_red);
            }
        } else {
            myHolder.actionButton.setVisibility(View.GONE);
            String publisher = bean.getPublisher_name();
            if (!TextUtils.isEmpty(publisher)) {
                myHolder.publisherView.setVisibility(View.VISIBLE);
                // The publisher name fills the placeholder in str_content_publisher.
                myHolder.publisherView.setText(String.format(Locale.CHINESE, activity.getString(R.string.str_content_publisher), publisher));
            } else {
                myHolder.publisherView.setVisibility(View.GONE);
            }
            myHolder.cardLayout.setOnClickListener(new KnowledgeItemClickListener(this, type, bean, myHolder));

            if (contentType == ContentFragment.CourseType.EnterPrise_Course) {
                myHolder.courseStateView.setVisibility(View.VISIBLE);
                // An is_study value of "1" shows the elective string; any other value, including
                // null, shows compulsory.
                myHolder.courseStateView.setText("1".equals(bean.getIs_study()) ? R.string.str_elective_ : R.string.str_compulsory_);
            } else {
                myHolder.courseStateView.setVisibility(View.GONE);
            }
        }

        // The button listener is attached in every mode, though the button is only visible in
        // weicard_add.
        myHolder.actionButton.setOnClickListener(new KnowledgeTabClickListener(this, bean, myHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.knowledge_list_item, parent, false);
        return new KnowledgeViewHolder(view);
    }

    public final class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cardLayout;
        private ThreeFourthsImageView coverImage;
        /**
         * Package-private so KnowledgeItemClickListener can recolour the title on click.
         */
        TextView titleView;
        private ImageView typeIcon;
        private TextView publisherView;
        private TextView watchCountView;
        private TextView praiseCountView;
        private TextView courseStateView;
        private TextView timeView;
        private LinearLayout tagLayout;

        /**
         * Public so KnowledgeTabClickListener can relabel it.
         */
        public Button actionButton;

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.item_course_base_fragment_ll_);
            coverImage = ((ThreeFourthsImageView) itemView.findViewById(R.id.item_course_base_fragment_iv_cover_));
            itemView.findViewById(R.id.item_course_base_fragment_v_video_bg);
            titleView = ((TextView) itemView.findViewById(R.id.item_course_base_fragment_tv_title_));
            typeIcon = ((ImageView) itemView.findViewById(R.id.item_course_base_fragment_iv_type_));
            publisherView = ((TextView) itemView.findViewById(R.id.item_course_base_fragment_tv_publisher_));
            watchCountView = ((TextView) itemView.findViewById(R.id.item_course_base_fragment_tv_watch_));
            praiseCountView = ((TextView) itemView.findViewById(R.id.item_course_base_fragment_tv_praise_));
            courseStateView = ((TextView) itemView.findViewById(R.id.item_course_base_fragment_tv_sate_));
            timeView = ((TextView) itemView.findViewById(R.id.item_course_base_fragment_tv_time_));
            tagLayout = ((LinearLayout) itemView.findViewById(R.id.item_course_base_fragment_ll_tag_));

            actionButton = ((Button) itemView.findViewById(R.id.item_course_base_fragment_btn_action_));
        }
    }
}
