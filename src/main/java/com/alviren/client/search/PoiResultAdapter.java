package com.alviren.client.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.alviren.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists POI items and marks the selected row with a check image.
 */
public class PoiResultAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> items;
    private int selectedIndex = 1000;

    public PoiResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<PoiItem> items) {
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.view_holder_result, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(i);
        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView checkView;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.text_title);
            subtitleView = (TextView) view.findViewById(R.id.text_title_sub);
            checkView = (ImageView) view.findViewById(R.id.image_check);
        }

        public void bind(int position) {
            if (position < items.size()) {
                PoiItem poiItem = items.get(position);
                titleView.setText(poiItem.getTitle());
                String subTitle = "";
                if (poiItem.getCityName() != null) {
                    subTitle += poiItem.getCityName();
                }
                if (poiItem.getAdName() != null) {
                    subTitle += poiItem.getAdName();
                }
                subTitle += poiItem.getSnippet();
                subtitleView.setText(subTitle);
                checkView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
