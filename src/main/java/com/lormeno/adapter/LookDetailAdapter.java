/*
 * Lists visits as RecyclerView rows under sticky headers, each row able to expand a nested list of
 * what the visitor viewed. setData merges a page of records and rebuilds mTitleList, the positions
 * where a.getDay2 of the date differs from the previous row, which bindHeaderViewHolder uses to
 * show or hide each header. Expanding a row sets the record's isExpend flag and requests its
 * details; the reply is stored on the record and a full refresh rebinds the row, which feeds
 * detailList to a fresh child adapter. Expanded state lives on the records rather than the
 * holders, so it survives rebinding.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lormeno.R;
import com.lormeno.bean.DetailBean;
import com.lormeno.bean.LookDetailBean;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.LookDetailExpendListener;
import com.lormeno.net.XutilHttpListenet;
import com.lormeno.net.XutilsHelp;
import com.lormeno.utils.GlideLoader;
import com.bokecc.sdk.mobile.drm.a;
import com.lormeno.view.customview.CircularImage;
import com.lormeno.view.customview.MyListView;
import com.lormeno.view.headerview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookDetailAdapter extends RecyclerView.Adapter<LookDetailAdapter.LookDetailHolder> implements StickyHeaderAdapter<LookDetailAdapter.HeaderHolder>{
    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<LookDetailBean.WecardRecordVo> mList;
    /**
     * Row indexes that begin a new group; rebuilt by initTitleList and read by
     * bindHeaderViewHolder.
     */
    private List<Integer> mTitleList = new ArrayList<Integer>();
    private LookDetailExpendListener mListener;


    public LookDetailAdapter(Activity activity,LookDetailExpendListener listener){
        mActivity =activity;
        mInflater =LayoutInflater.from(activity);
        mListener = listener;
    }
    @Override
    public LookDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_lookdetail,parent,false);
        LookDetailHolder holder=new LookDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LookDetailHolder holder, final int position) {
        final LookDetailBean.WecardRecordVo record = mList.get(position);
        // A holder marked non-recyclable is not returned to the pool for another position.
        holder.setIsRecyclable(false);
        // dateTime is cut by fixed index after trimming, so it must hold at least 16 characters;
        // for a yyyy-MM-dd HH:mm:ss string, substring(8, 11) is the day plus the following space
        // and substring(11, 16) is HH:mm.
        holder.mTvDay.setText(record.dateTime.trim().substring(8, 11));
        Log.e("wy","---------------"+record.date);
        holder.mTvTime.setText(record.dateTime.trim().substring(11,16));
        holder.mTvName.setText(record.nickname);
        GlideLoader.loadImg(mActivity, record.headImgurl, holder.mIvHead, R.drawable.icon_weicard_bg);
        // A totalTimes of "0" hides the expand bar; equals is called on it, so totalTimes must be
        // non-null.
        if (record.totalTimes.equals("0")) {
            holder.mLlExpend.setVisibility(View.GONE);
        } else {
            holder.mLlExpend.setVisibility(View.VISIBLE);
        }
        // The sentence grows by case: addressBook appends the contact phrase, and a non-zero
        // totalTimes appends the count inside a red font tag, which Html.fromHtml renders as red
        // text.
        String content = "访问了您的微名片";
        if (record.addressBook) {
            if (record.totalTimes.equals("0")) {
                content += ",并将您添加到通讯录";
            } else {
                content += ",并将您添加到通讯录，Ta一共浏览了"+"<font color=\"#ff0000\" size=\"50px\">" +
                        record.totalTimes + "</font>"+"次资料";
            }
        } else {
            if (!record.totalTimes.equals("0")) {
                content += ",Ta一共浏览了 "+"<font color=\"#ff0000\" size=\"50px\">" +
                        record.totalTimes + "</font> 次资料";
            }
        }
        holder.mTvContent.setText(Html.fromHtml(content));
        holder.mListView.setVisibility(View.VISIBLE);
        // Label, arrow and nested list visibility come from the record's isExpend, so a rebind
        // after notifyDataSetChanged restores the state the user left.
        if (record.isExpend) {
            holder.mTvExpend.setText("收起");
            holder.mIvExpend.setImageResource(R.mipmap.icon_arrow_up);
            holder.mListView.setVisibility(View.VISIBLE);
        } else {
            holder.mTvExpend.setText("展开查看详情");
            holder.mIvExpend.setImageResource(R.mipmap.icon_arrow_down);
            holder.mListView.setVisibility(View.GONE);
        }
        // A new child adapter is built on every bind and given detailList only when it is
        // non-empty, so the nested list stays empty until getChildList2 has filled detailList.
        final LookDetailChildAdapter childAdapter = new LookDetailChildAdapter(mActivity);
        holder.mListView.setAdapter(childAdapter);
        if (record.detailList != null && record.detailList.size() > 0) {
            childAdapter.setData(record.detailList);
        }

        // The toggle updates the views at once and writes isExpend back on the record; only
        // expanding sends a request, so every expand fetches the details again.
        holder.mLlExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record.isExpend) {
                    holder.mListView.setVisibility(View.GONE);
                    holder.mTvExpend.setText("展开查看详情");
                    holder.mIvExpend.setImageResource(R.mipmap.icon_arrow_down);
                    record.isExpend = false;
                } else {
                    holder.mListView.setVisibility(View.VISIBLE);
                    holder.mTvExpend.setText("收起");
                    holder.mIvExpend.setImageResource(R.mipmap.icon_arrow_up);
                    record.isExpend = true;
                    getChildList2(record, holder.mListView,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size()>0) ? mList.size():0;
    }

    @Override
    public long getHeaderId(int position) {
        int num = getItemCount();
        long reslut = -1;
        if (num > 0) {
            if (position == 0) {
                reslut = 1;
            } else if (position > num) {
                reslut = num;
            } else {
                reslut = position;
            }
        }
        return reslut;
    }

    @Override
    public HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_lookdetaila_head,parent,false);
        HeaderHolder holder = new HeaderHolder(view);

        return holder;
    }

    @Override
    public void bindHeaderViewHolder(HeaderHolder holder, int position) {
        // Maps the position to a list index: 0 stays 0 and any other position p reads index p - 1,
        // so position 3 uses the date at index 2. The text is a.getDay2 of that date, and the
        // header is shown only if that index begins a group in mTitleList; with an empty
        // mTitleList its visibility is left as it was.
        if (position >= 0 && mList != null && mList.size()>0) {
            int num = position;
            if (position == 0) {
                num = position;
            }else {
                num = position - 1;
            }

            holder.header.setText(a.getDay2(mList.get(num).date));
            if (mTitleList != null && mTitleList.size()>0) {
                if (mTitleList.contains(num)) {
                    holder.header.setVisibility(View.VISIBLE);
                } else {
                    holder.header.setVisibility(View.GONE);
                }
            }
        }
    }

    class LookDetailHolder extends RecyclerView.ViewHolder{
        private TextView mTvDay; // 日
        private TextView mTvTime; // 时间
        private CircularImage mIvHead; // 头像
        private TextView mTvName; // 姓名
        private TextView mTvContent; // 内容
        private MyListView mListView;
        private LinearLayout mLlExpend; // 收起 展开
        private TextView mTvExpend;
        private ImageView mIvExpend;

        public LookDetailHolder(View v){
            super(v);
            mTvDay = (TextView) v.findViewById(R.id.itemlookdetail_tv_day);
            mTvTime= (TextView) v.findViewById(R.id.itemlookdetail_tv_time);
            mIvHead= (CircularImage) v.findViewById(R.id.itemlookdetail_iv_head);
            mTvName= (TextView) v.findViewById(R.id.itemlookdetail_tv_name);
            mTvContent= (TextView) v.findViewById(R.id.itemlookdetail_tv_content);
            mListView= (MyListView) v.findViewById(R.id.itemlookdetail_listview);
            mLlExpend= (LinearLayout) v.findViewById(R.id.itemlookdetail_ll_expend);
            mTvExpend= (TextView) v.findViewById(R.id.itemlookdetail_tv_expend);
            mIvExpend= (ImageView) v.findViewById(R.id.itemlookdetail_iv_expend);
        }
    }
    class HeaderHolder extends RecyclerView.ViewHolder{
        private TextView header;
        private LinearLayout mLayoutHeard;


        public HeaderHolder(View v){
            super(v);
            header = (TextView) v.findViewById(R.id.textview_head);
            mLayoutHeard = (LinearLayout) v.findViewById(R.id.itemweicardlist_tv_looknum);
        }
    }

    /**
     * A null list is ignored, isRefresh replaces the rows and otherwise rows are appended;
     * mTitleList is rebuilt over the whole list before the refresh, so header groups match the new
     * rows.
     */
    public void setData(List<LookDetailBean.WecardRecordVo> list,boolean isRefresh){
        if(list!=null){
            if(mList==null){
                mList = new ArrayList<LookDetailBean.WecardRecordVo>();
            }else{
                if(isRefresh){
                    mList.clear();
                }
            }

            mList.addAll(list);
            initTitleList();
            notifyDataSetChanged();
        }
    }

    // 请求list
    public void getChildList2(final LookDetailBean.WecardRecordVo recordVo, final ListView mListView, final int position) {
        // Asks for one visitor's visits on one date in a single page of up to 1000 entries, keyed
        // by share id, openid and date.
        HashMap<String, Object> map = new HashMap<>();
        map.put("wecardShareId", recordVo.wecardShareId);
        map.put("page","0");
        map.put("pageSize", "1000");
        map.put("openid", recordVo.openid);
        map.put("date", recordVo.date);
        XutilsHelp.getDateByNet(
                mActivity,
                "http://m.elearning.example/web-elearning-client/app/personalDetails/weCardVisitDetial",
                map, new XutilHttpListenet() {
                    @Override
                    public void onGetDateFinshClick(String value, TaskResult taskResult) {
                        // Only FINISH is handled; any other result leaves detailList unchanged, so
                        // the expanded row stays empty.
                        switch (taskResult) {
                            case FINISH:
                                Log.e("wy","---------------"+value);
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // The reply's d list is written onto the record at the position
                                // captured when the row was bound, then every row is rebound so
                                // that row builds a child adapter holding the new details.
                                DetailBean db = gson.fromJson(value, DetailBean.class);
                                mList.get(position).detailList = db.d;
                                notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Records index 0 and every index whose a.getDay2 value differs from the previous record's;
     * days A, A, B, B, C give [0, 2, 4]. Clearing first lets it run after every merge, and equals
     * is called on the previous value, so getDay2 must return non-null.
     */
    public void initTitleList() {
        mTitleList.clear();
        for (int i=0;i< mList.size();i++) {
            if (i == 0) {
                mTitleList.add(i);
            } else {
                String timeL = a.getDay2(mList.get(i - 1).date);
                String timeN = a.getDay2(mList.get(i).date);
                if (!(timeL.equals(timeN))) {
                    mTitleList.add(i);
                }
            }
        }
    }
}
