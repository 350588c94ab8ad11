/*
 * Lets the user enter a product keyword or pick one from search history stored in a local ORMLite
 * table of GoodsSearchHistoryVO rows. onCreate loads every stored record, and refreshHistoryList
 * binds them to the list with a footer that deletes them all. Searching saves the trimmed keyword
 * only if no row holds it yet, then hands the keyword back to the caller through setResult and
 * closes.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.QueryBuilder;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.GoodsSearchHistoryAdapter;
import com.welsatix.mingtehui.model.GoodsSearchHistoryVO;
import com.welsatix.mingtehui.util.DatabaseHelper;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends Activity implements OnClickListener{
	ProgressDialog progressDialog;
	GoodsSearchHistoryAdapter adapter;
	ListView historyList;
	EditText keywordInput;
	
	List<GoodsSearchHistoryVO> history=new ArrayList<GoodsSearchHistoryVO>();
	/**
	 * Result code passed to setResult along with the chosen keyword in the "keyword" extra.
	 */
	public static final int SEARCH_RESULT_CODE=1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodssearch);
		
		ImageView backIcon=(ImageView)this.findViewById(R.id.back_icon);
		backIcon.setOnClickListener(this);
		
		TextView doSearchLink=(TextView)this.findViewById(R.id.do_search_link);
		doSearchLink.setOnClickListener(this);
		
		keywordInput=(EditText)this.findViewById(R.id.keyword_input);
		
		loadHistory();
	}
	
	
	//加载搜索记录
	private void loadHistory(){
		
		try {
			// An unfiltered query returns all stored records; on SQLException the error is printed
			// and refreshHistoryList is skipped, so the list is never bound.
			history=DatabaseHelper.getInstance(getBaseContext()).getDao(GoodsSearchHistoryVO.class).queryBuilder().query();
			refreshHistoryList();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called on creation and after clearing; each call binds a new adapter over the current
	 * history list.
	 */
	final void refreshHistoryList(){
		//动态加载搜索历史
				historyList =(ListView)this.findViewById(R.id.keyword_history_list);
				
				adapter = new GoodsSearchHistoryAdapter(
						GoodsSearchActivity.this,history);
				historyList.setAdapter(adapter);
				historyList.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						GoodsSearchHistoryVO item=history.get(position);
						
						//当前历史记录放入输入框
						keywordInput.setText(item.getKeyword());
						// The record is kept as the input's tag; the search click below reads only
						// the text.
						keywordInput.setTag(item);
					}
				});
				
			//底部添加“清除历史纪录”按钮
				TextView footerClearBtn=new TextView(this);
				footerClearBtn.setTextColor(getResources().getColor(R.color.app_green_deep));
				footerClearBtn.setPadding(10, 10, 10, 10);
				footerClearBtn.setText("清除历史记录");
				footerClearBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// A delete builder with no where clause removes every history row.
							DatabaseHelper.getInstance(getBaseContext()).getDao(GoodsSearchHistoryVO.class).deleteBuilder().delete();
							
							//刷新列表
							history=new ArrayList<GoodsSearchHistoryVO>();
							refreshHistoryList();
						} catch (SQLException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				// The footer is attached only on the first call, so later refreshes don't stack a
				// second clear button.
				if(historyList.getFooterViewsCount()<=0)
				historyList.addFooterView(footerClearBtn);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.back_icon:finish();break;
		case R.id.do_search_link:
			  // The input is trimmed, so whitespace-only text counts as empty and shows the
			  // prompt.
			  if(ValidationUtil.isEmpty(keywordInput.getText().toString().trim())){
				  Toast.makeText(this, "亲，请先输入商品名称关键字", Toast.LENGTH_SHORT).show();
			  }else{
					try {
						//保存历史纪录
						GoodsSearchHistoryVO record=new GoodsSearchHistoryVO();
						record.setKeyword(keywordInput.getText().toString().trim());
						
						//检查是否存在
						QueryBuilder<GoodsSearchHistoryVO, ?> queryBuilder = DatabaseHelper.getInstance(getBaseContext()).getDao(GoodsSearchHistoryVO.class).queryBuilder();
						// Matches the exact trimmed keyword, keeping history free of duplicate
						// entries.
						queryBuilder.where().eq("keyword", record.getKeyword());
						
						List<GoodsSearchHistoryVO> existing=queryBuilder.query();
						
						if(ValidationUtil.isEmptyList(existing))
						DatabaseHelper.getInstance(getBaseContext()).getDao(GoodsSearchHistoryVO.class).create(record);
						
						//返回搜索记录
						Intent intent = new Intent(  );

						intent.putExtra("keyword", record.getKeyword());
						
						setResult(SEARCH_RESULT_CODE,intent);
						
						// Finishing happens only after the save succeeds; on SQLException the
						// stack trace is printed and the screen stays open with no result set.
						finish();
						
					} catch (SQLException e) {
						e.printStackTrace();
					}
					
			  }
			
			
			break;
		}
	}
}
