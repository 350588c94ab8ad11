/*
 * Binds a list of service-center records to list rows, one row per record. Each row is inflated
 * from adapter_fw_center and shows the record's logo, name and city name. The list given to the
 * constructor is kept as the same reference, so count and rows follow any later changes to it.
 */
package com.welsatix.mingtehui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.model.FwCenterVO;
import com.welsatix.mingtehui.util.ImageLoader;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.util.List;

/**
 * Function:服务中心列表adapter
 */
public class FwCenterAdapter extends BaseAdapter {
	List<FwCenterVO> centers;
	Context context;

	public FwCenterAdapter(Context context,List<FwCenterVO> centers) {
		this.centers = centers;
		this.context = context;
	}

	@Override
	public int getCount() {
		return centers.size();
	}

	@Override
	public Object getItem(int position) {
		return centers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fw_center, null);
		// If ValidationUtil.isNull reports the list as null, the freshly inflated row is returned
		// without any text or logo filled in.
		if(!ValidationUtil.isNull(centers)){
			TextView nameTv = (TextView)(convertView.findViewById(R.id.tv_name));
			TextView cityTv = (TextView)(convertView.findViewById(R.id.tv_city));
			ImageView logoIv = (ImageView)(convertView.findViewById(R.id.iv_logo));
			// The index must lie within the list, which holds because getCount reports the list's
			// size.
			FwCenterVO vo = centers.get(index);
			// The logo URL is handed to ImageLoader, which loads it into the row's ImageView.
			ImageLoader.displayImage(vo.getLogo(), logoIv);
			nameTv.setText(vo.getName());
			cityTv.setText(vo.getCity_name());
		}
		return convertView;
	}
}
