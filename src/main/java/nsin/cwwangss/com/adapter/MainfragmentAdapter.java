/*
 * Pages through news categories in the same way as the video pager, passing each FragNewslistment
 * the category id, the name and the isNewsVideo flag. POSITION_NONE makes notifyDataSetChanged
 * recreate every page.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.module.News.fragments.FragNewslistment;

public class MainfragmentAdapter extends FragmentStatePagerAdapter {
    List<NewsTypeInfo> itemlist = new ArrayList<NewsTypeInfo>();
    private Context context;
    /**
     * Read only in getItem, so it reaches pages created after it is set. Pages already built keep
     * the old value until notifyDataSetChanged recreates them.
     */
    private boolean isNewsVideo = false;
    public MainfragmentAdapter(FragmentManager fm, Context context, List<NewsTypeInfo> mlist) {
        super(fm);
        this.context = context;
        // Keeps the caller's list itself, so its size and order drive the tabs.
        itemlist = mlist;
    }

    public boolean isNewsVideo() {
        return isNewsVideo;
    }

    public void setNewsVideo(boolean newsVideo) {
        isNewsVideo = newsVideo;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("type_id", itemlist.get(position).getId());
        args.putString("name", itemlist.get(position).getName());
        args.putBoolean("isNewsVideo", isNewsVideo);
        return FragNewslistment.newInstance(args);
    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return itemlist.get(position).getName();
    }
}
