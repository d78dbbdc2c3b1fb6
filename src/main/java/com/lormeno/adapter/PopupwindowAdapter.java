/*
 * Lists channel names for a popup list, each row reusing a view holder stored in the row's tag.
 * When Tag is 1, an extra "全部" row is placed first and every channel moves down one position, so
 * getCount, getItem and getView all shift by one together.
 */
package com.lormeno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.ChanelBean;
import com.lormeno.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class PopupwindowAdapter extends BaseAdapter implements Constants{
    private int Tag;
    public void setTag(int tag) {
        Tag = tag;
    }

    private Context context;
    private List<ChanelBean> beanList;
    /**
     * The given list is copied into the adapter's own list; null input is ignored and the old data
     * is kept.
     */
    public void setBeanList(List<ChanelBean> beanList) {
        if (beanList != null) {
            if (this.beanList == null) {
                this.beanList = new ArrayList<>();
            } else {
                this.beanList.clear();
            }
            this.beanList.addAll(beanList);
            notifyDataSetChanged();
        }
    }
    public PopupwindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
		// Example: 3 channels with Tag 1 gives 4 rows; an empty or missing list gives 0 rows
		// either way.
		if(Tag == 1){
			if (beanList != null && beanList.size() > 0) {
				return beanList.size()+1;
			}
		}else{
			if (beanList != null && beanList.size() > 0) {
				return beanList.size();
			}
		}

        return 0;
    }

    @Override
    public Object getItem(int position) {
		if(Tag == 1){
			// Position 2 with Tag 1 returns beanList.get(1), because row 0 is the "全部" entry.
			return  position==0?"全部": beanList.get(position-1);

		}else{
			return beanList.get(position);

		}

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pw_adapter, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.titem_pw_tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		// Row 0 in Tag 1 mode is a string, not a ChanelBean, so it must be handled before the cast
		// below.
		if(position==0&&Tag==1){
			holder.tv_title.setText("全部");
		}else{
			ChanelBean cc = (ChanelBean) getItem(position);
			holder.tv_title.setText(cc.channelName);
		}

        return convertView;
    }

    class ViewHolder {

        private TextView tv_title;
    }
}
