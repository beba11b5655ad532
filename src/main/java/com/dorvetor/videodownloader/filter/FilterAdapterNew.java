/*
 * Shows the filters from FilterListProvider as RecyclerView rows, each with the filter's name and
 * a preview image from app assets. Tapping a row passes its FilterType to itemClickListener,
 * records the position as selected and rebinds every row, so only the selected row gets
 * colorPrimary text and a rectangular border. onCreateViewHolder inflates row_text, and
 * FilterViewHolder binds its two views through ButterKnife.
 */
package com.dorvetor.videodownloader.filter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.ads.zzpt;
import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.listener.OnLoadListener;
import com.video.gpu.filter.base.VideoFilter;
import com.video.gpu.filter.type.FilterFactory;
import com.video.gpu.filter.type.FilterType;
import com.zenmeza.videomaker.view.editor.BorderIframe;

import java.util.List;

public class FilterAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Built once per adapter, and both getItemCount and every bind index into this list.
     */
    public List<FilterType> filters = FilterListProvider.createFilterList();
    public OnLoadListener<FilterType> itemClickListener;
    /**
     * Starts at 0, so the first filter shows as selected before any tap.
     */
    public int selectedPosition = 0;

    public FilterAdapterNew(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // A filter object is created on every bind just to read its display name.
        final VideoFilter filter = FilterFactory.createFilter(context, filters.get(position));
        String name = filter.name;
        filterViewHolder.name_filter.setText(name);
        String uri = "file:///android_asset/previewFilter/";
        zzpt.f(context).load(Uri.parse(uri + filters.get(position) + ".png")).into(filterViewHolder.ivFilter);
        filterViewHolder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, filters.get(position));
            }
            selectedPosition = position;
            filterViewHolder.ivFilter.setBorder(true, BorderIframe.BorderType.RECT);
            // notifyDataSetChanged rebinds every row, which takes the colour and border off the
            // previously selected row.
            notifyDataSetChanged();
        });

        // Colour and border are set in both branches because recycled holders keep whatever the
        // last row set.
        if (position==selectedPosition){
            filterViewHolder.name_filter.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        }else {
            filterViewHolder.name_filter.setTextColor(context.getResources().getColor(R.color.black));
        }
        filterViewHolder.ivFilter.setBorder(position==selectedPosition, BorderIframe.BorderType.RECT);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new FilterViewHolder(layoutInflater.inflate(R.layout.row_text, viewGroup, false));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_nameFilter)
        public TextView name_filter;

        @BindView(R.id.ivFilter)
        public BorderIframe ivFilter;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
