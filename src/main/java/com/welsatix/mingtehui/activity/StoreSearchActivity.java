/*
 * Lets the user enter a store name or address keyword, stores each distinct keyword in a local
 * ORMLite table, and lists past keywords for reuse. Tapping a history row copies its keyword into
 * the input. The search button saves a keyword not yet stored, then either hands it back to the
 * caller with SEARCH_RESULT_CODE when launched with ForResult, or opens StoreListActivity with it.
 * A footer row deletes every stored keyword and rebuilds the list.
 */
package com.welsatix.mingtehui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.welsatix.mingtehui.R;
import com.welsatix.mingtehui.adapter.StoreSearchHistoryAdapter;
import com.welsatix.mingtehui.model.StoreSearchHistoryVO;
import com.welsatix.mingtehui.util.DatabaseHelper;
import com.welsatix.mingtehui.util.ValidationUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends Activity implements
View.OnClickListener {
    ProgressDialog progressDialog;
    /**返回结果码*/
    public static final int SEARCH_RESULT_CODE = 1;
    
    /**是否需要返回结果*/
    boolean forResult = false;

    ListView historyList;
    StoreSearchHistoryAdapter historyAdapter;
    
    EditText keywordInput; 
    List<StoreSearchHistoryVO> history = new ArrayList<StoreSearchHistoryVO>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storesearch);
        
        // Without the ForResult extra, a search opens a new StoreListActivity instead of returning
        // a result.
        forResult = this.getIntent().getBooleanExtra("ForResult", false);
        
        ((ImageView) this.findViewById(R.id.btn_search_back)).setOnClickListener(this);
		((TextView) this.findViewById(R.id.store_search)).setOnClickListener(this);
		
		keywordInput = (EditText) this.findViewById(R.id.store_keyword); 
		
		loadHistory();
		
    }
    
    /**
     * 加载用户的搜索记录
     */
    private void loadHistory(){
		try {
			// All stored keywords are read; on SQLException history stays the empty list and no
			// adapter is attached.
			history = DatabaseHelper.getInstance(this.getBaseContext())
			.getDao(StoreSearchHistoryVO.class).queryBuilder().query();
			
			showHistory();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Each call makes a new adapter over the current history list. The ListView keeps its footer
     * between calls, so only the first call adds a footer; footers built on later calls are never
     * attached.
     */
    final void showHistory(){
    	historyList = (ListView) this.findViewById(R.id.store_history);
		historyAdapter = new StoreSearchHistoryAdapter(this, history);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // position indexes the history list given to this adapter, and the row object is
				 // kept as the input's tag.
				 StoreSearchHistoryVO item = history.get(position);
				 keywordInput.setText(item.getKeyword());
				 keywordInput.setTag(item); 
			}
		});
	
		TextView footer = new TextView(this);
		footer.setTextColor(this.getResources().getColor(R.color.dark_orchid));
		footer.setPadding(10, 10, 10, 10);
		footer.setText("清除历史记录");
		footer.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				try {
					DatabaseHelper.getInstance(StoreSearchActivity.this.getBaseContext())
					.getDao(StoreSearchHistoryVO.class).deleteBuilder().delete(); 
					// After the table is cleared, history gets a new empty list and showHistory
					// rebuilds the adapter over it.
					history = new ArrayList<StoreSearchHistoryVO>();
					showHistory();
				} catch (SQLException e) {
					e.printStackTrace();
				} 
			}
		});
		
		if(historyList.getFooterViewsCount() <= 0){
			historyList.addFooterView(footer);
		}
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.btn_search_back:
            finish();
        	break;
        case R.id.store_search:
            // The trimmed text must be non-empty; whitespace alone shows the prompt toast.
            if(!ValidationUtil.isEmpty(keywordInput.getText().toString().trim())){ 
            	try {
					StoreSearchHistoryVO vo = new StoreSearchHistoryVO();
					vo.setKeyword(keywordInput.getText().toString().trim());
					QueryBuilder<StoreSearchHistoryVO, ?> queryBuilder = DatabaseHelper.getInstance(this.getBaseContext())
							.getDao(StoreSearchHistoryVO.class).queryBuilder();
					
					Where<StoreSearchHistoryVO, ?> where = queryBuilder.where();
					
					where.eq("keyword", vo.getKeyword());
					List<StoreSearchHistoryVO> result = queryBuilder.query();
					if(ValidationUtil.isEmptyList(result)){// 以前没有搜索过
						DatabaseHelper.getInstance(this.getBaseContext())
						.getDao(StoreSearchHistoryVO.class).create(vo);
					}
					 
					Intent intent = new Intent(); 
					intent.putExtra("name_or_address", vo.getKeyword());
					if(forResult){ 
						setResult(SEARCH_RESULT_CODE, intent);
					}else{ 
						intent.setClass(StoreSearchActivity.this, StoreListActivity.class);
						startActivity(intent);
					}
					// The screen finishes in both modes; on SQLException it stays open and no
					// keyword is sent.
					finish();
				} catch (SQLException e) {
					e.printStackTrace();
				} 
            }else{
            	Toast.makeText(this, "亲，请先输入店铺名称或地址关键字", Toast.LENGTH_SHORT).show();
            }
        	break;
        }
    }
}
