/*
 * Backs a list-style widget with NetworkData items: each row is inflated from one layout and its
 * single text view shows the item's title. Rows are recycled when the widget passes one back, and
 * item ids are simply positions.
 */
package com.dradalio.governeye.ui.registration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.network.NetworkData;

import java.util.List;

public class NetworkAdapter extends BaseAdapter {

    private static final String TAG = "NetworkAdapter";
    private Context mContext;
    private List<NetworkData> mList;

    public NetworkAdapter(@NonNull Context context, List<NetworkData> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given, so inflation happens only for new rows; the
        // title is set on every call because a recycled row still shows its previous item's text.
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                view = layoutInflater.inflate(R.layout.layout_regis_adapter, parent, false);
            }
        }
        TextView tv = (TextView) view.findViewById(R.id.text1);
        tv.setText(mList.get(position).getTitle());
        return view;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget asks for no views or items in that case.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable across list changes.
        return position;
    }
}
