package nsin.cwwangss.com.module.User.Shitu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Pages of the share-income screen: each page shows the composed picture of one item (its
 * photoPath). Reads the list it is given, so notifyDataSetChanged shows the list as it is now.
 */
public class XuanyaoPagerAdapter extends PagerAdapter {
    private List<ShoutyuXuanyaoItem> mlist;

    public XuanyaoPagerAdapter(List<ShoutyuXuanyaoItem> mlist) {
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The composed file keeps its path across loads, so it is never read from a cache.
        Glide.with(container.getContext()).load(mlist.get(position).getPhotoPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on notifyDataSetChanged, as the pictures change when a load finishes.
        return POSITION_NONE;
    }
}
