/*
 * Shows a vertical video list in a NoSlidingRecyclerView backed by VideoListAdapter, with a count
 * label and a select button exposed as public fields so the owning code can fill them. Tapping the
 * button toggles the adapter's collapsed flag and the button's selected state together, but only
 * once videoList has been assigned from outside.
 */
package com.lormeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;
import com.lormeno.view.customview.NoSlidingRecyclerView;

import java.util.List;

import unnamed.VideoListAdapter;

public class ClassListFragment extends Fragment implements View.OnClickListener {

    public TextView countText;
    private NoSlidingRecyclerView recyclerView;
    private View rootView;
    public VideoListAdapter adapter;
    public List<VideoDetailBean.Video> videoList;
    public ImageView selectButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_class_list, container, false);
        recyclerView = (NoSlidingRecyclerView) rootView.findViewById(R.id.rv_class_list);
        countText = (TextView) rootView.findViewById(R.id.tv_count);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        selectButton = (ImageView) rootView.findViewById(R.id.iv_class_select);
        selectButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_class_select:
                // notifyDataSetChanged is needed so rows rebind with the new collapsed value; with
                // no videoList or adapter the tap is ignored and nothing is toggled.
                if (adapter != null && videoList != null) {
                    adapter.collapsed = !adapter.collapsed;
                    adapter.notifyDataSetChanged();
                    selectButton.setSelected(!selectButton.isSelected());
                }
                break;
            default:
                break;
        }
    }
}
