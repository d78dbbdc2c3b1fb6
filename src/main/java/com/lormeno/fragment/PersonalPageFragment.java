/*
 * Shows a vertical XRecyclerView whose pull-to-refresh and load-more events go to
 * PersonalPageLoadingListener, which is given this fragment. The list is private, so the static
 * getRecyclerView lets outside code reach it; no adapter is set here.
 */
package com.lormeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lormeno.R;

import unnamed.PersonalPageLoadingListener;

/**
 * 个人主页的列表页（“全部”/“我的发布”，参数 TYPE）：可下拉刷新、上拉加载
 */
public class PersonalPageFragment extends Fragment {
    private XRecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_page, container, false);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.fragmentpersonalpage_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(new PersonalPageLoadingListener(this));
        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public static XRecyclerView getRecyclerView(PersonalPageFragment fragment) {
        return fragment.mRecyclerView;
    }
}
