/*
 * Pages through video categories and creates a FragVideolistment for each one. Its arguments carry
 * the category's id as type_id and its name, and the name also serves as the tab title. Returning
 * POSITION_NONE tells the pager that no existing page keeps its place, so notifyDataSetChanged
 * destroys and recreates every page and a changed category list shows up.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.local.table.NewsVideoTypeInfo;
import nsin.cwwangss.com.module.News.fragments.FragVideolistment;

public class MainVodeofragAdapter extends FragmentStatePagerAdapter {
    List<NewsVideoTypeInfo> itemlist = new ArrayList<NewsVideoTypeInfo>();
    private Context context;
    public MainVodeofragAdapter(FragmentManager fm, Context context, List<NewsVideoTypeInfo> mlist) {
        super(fm);
        this.context = context;
        // The caller's list is kept, not copied, so changes to it take effect after
        // notifyDataSetChanged.
        itemlist = mlist;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("type_id", itemlist.get(position).getId());
        args.putString("name", itemlist.get(position).getName());
        return FragVideolistment.newInstance(args);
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
