/*
 * Shows the download list in a vertical RecyclerView with a divider decoration, backed by a
 * DownLoadAdapter. The adapter receives this fragment's tag, as set by whoever added the fragment,
 * so each instance hands its own tag to its adapter.
 */
package com.lormeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.R;
import com.lormeno.adapter.DownLoadAdapter;
import unnamed.DividerItemDecoration;

/**
 * Description:本地下载的fragment
 */

public class DownLocalFileFragment extends Fragment {
    private View view;
    private RecyclerView mRecyclerView;
    private DownLoadAdapter mDownLoadAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_downlocalfile, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragmentdownlocalfile_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider decoration for the vertical list, built from the arguments 2 and the
        // color_recycleview_bg resource color.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.color_recycleview_bg)));
        mDownLoadAdapter = new DownLoadAdapter(getActivity());
        Log.d("wh", getTag());
        // The tag must be set before setAdapter, so it is already in place when the list first
        // asks the adapter for items.
        mDownLoadAdapter.setTag(getTag());
        mRecyclerView.setAdapter(mDownLoadAdapter);
        return view;
    }
}
