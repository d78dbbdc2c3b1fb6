/*
 * Shows a vertical list of file entries in a NoSlidingRecyclerView backed by FileAdapter, with an
 * empty view handled by the recycler, and a select button that toggles the adapter between
 * collapsed and expanded. fileList is public and is set from outside; until it is non-null, taps
 * on the button do nothing.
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

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;
import com.lormeno.view.customview.NoSlidingRecyclerView;

import java.util.List;

import unnamed.FileAdapter;

public class ClassDataListFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private NoSlidingRecyclerView recyclerView;
    public FileAdapter adapter;
    public List<VideoDetailBean.FileBean> fileList;
    public ImageView selectButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_class_data_list, container, false);
        recyclerView = (NoSlidingRecyclerView) rootView.findViewById(R.id.rv_class_data);
        View empty = rootView.findViewById(R.id.empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FileAdapter(getActivity());
        recyclerView.setEmptyView(empty);
        recyclerView.setAdapter(adapter);
        selectButton = (ImageView) rootView.findViewById(R.id.iv_data_select);
        selectButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_data_select:
                // Flipping collapsed alone would not redraw, so notifyDataSetChanged rebinds every
                // row; the button's selected state is flipped alongside so its look follows the
                // adapter. A null fileList or adapter leaves both unchanged.
                if (adapter != null && fileList != null) {
                    adapter.collapsed = !adapter.collapsed;
                    adapter.notifyDataSetChanged();
                    selectButton.setSelected(!selectButton.isSelected());
                }
                break;
        }
    }
}
