package com.welsatix.mingtehui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.thinkland.sdk.android.a_2;
import com.thinkland.sdk.android.b_2;
import com.thinkland.sdk.android.d;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {


    public static final int STATE_NONE=0;
    public static final int STATE_ONE=1;
    public static final int TYPE_ONE=1;
    public static final int STATE_TWO=2;
    public static final int STATE_FOUR=4;
    public static final int TYPE_NONE=0;
    public static final int FLAGS_ALL=1+2+4;
    public static final int CODE_FIVE=5;
    public static final int CODE_SIX=6;
    public static final int COUNT_THREE=3;
    public static final double TOLERANCE=0.001;

    private Context context ;
    Handler handler;


    public ApiClient(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    public void request(final int i, final String api_id, final String rrid, d dp, final int requestCode){
        b_2.a(context, i, api_id, rrid, dp,new a_2(){

            @Override
            public void a(int id_number, String address, Throwable error) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1=requestCode;
                msg.obj = error.getMessage();

                handler.sendMessage(msg);
            }

            @Override
            public void a(int error_code, String result) {


                Message msg = new Message();
                if(getErrorCode(result)>0){
                    msg.what = 0;
                    msg.obj = getReason(result);

                }else{
                    msg.what = 1;
                    msg.obj = result;
                }
                msg.arg1=requestCode;

                handler.sendMessage(msg);

            }

            @Override
            public void a() {
            }
        });
    }

    public JSONObject parseProvince(JSONArray jsonArr){
        JSONObject jsonObject;
        for ( int i=0;i<jsonArr.length();i++ ){
            jsonObject = (JSONObject)jsonArr.optJSONObject(i);
            String provinceName = jsonObject.optString( "provinceName" );
        }
        return null;
    }

    public JSONObject parseCity(JSONArray jsonArr){
        JSONObject jsonObject;
        for ( int i=0;i<jsonArr.length();i++ ){
            jsonObject = (JSONObject)jsonArr.optJSONObject(i);
            String cityName = jsonObject.optString( "cityName" );
        }
        return null;
    }

    public JSONArray getResultArray(String jsonResult) {

        JSONObject jsonObject=null;
        JSONArray jsonArr =null;
        try {
            jsonObject = new JSONObject(jsonResult);
            jsonArr = jsonObject.optJSONArray("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArr;
    }

    public int getProjectFlags(JSONArray jsonArr){
        int flag=STATE_NONE;
        int j;
        if(COUNT_THREE==jsonArr.length()){
            return FLAGS_ALL;
        }else if(jsonArr.length()>=1){
            JSONObject jsonObject0 = jsonArr.optJSONObject(0);
            JSONObject jsonObject1 = jsonArr.optJSONObject(1);
            String payProjectName0 = jsonObject0.optString( "payProjectName" );
            String payProjectName1 = jsonObject1.optString( "payProjectName" );
            //first
            if(payProjectName0.contains("")){
                j=STATE_ONE;
            }else if(payProjectName0.contains("")){
                j=STATE_TWO;
            }else{
                j=STATE_FOUR;
            }



            flag=flag|j;

            //second
            if(payProjectName1.contains("")){
                j=STATE_ONE;
            }else if(payProjectName1.contains("")){
                j=STATE_TWO;
            }else{
                j=STATE_FOUR;
            }

            flag=flag|j;

        }

        return flag;
    }

    public String findProjectId(JSONArray jsonArr, int sp){
        String projectId = "";
        String spType="";
        switch(sp){
            case STATE_ONE:
                spType="";
                break;
            case STATE_TWO:
                spType="";
                break;
            case STATE_FOUR:
                spType="";
                break;
        }

        JSONObject jsonObject;
        String payProjectName;
        for ( int i=0;i<jsonArr.length();i++ ){
            jsonObject = (JSONObject)jsonArr.optJSONObject(i);
            payProjectName = jsonObject.optString( "payProjectName" );
            if(payProjectName.contains(spType)){
                projectId= jsonObject.optString( "payProjectId" );
                break;
            }
        }
        return projectId;
    }



    public JSONObject getBalance(String jsonResult) {

        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(jsonResult);
            jsonObject=jsonObject.optJSONObject("result").optJSONObject("balances").optJSONObject("balance");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getStringField(JSONObject jsonObject, String field) {
        String str = jsonObject.optString( field );
        return str;
    }

    public String getReason(String jsonStr) {

        JSONObject jsonObject=null;
        String reason="";
        try {
            jsonObject = new JSONObject(jsonStr);
            reason = jsonObject.optString("reason");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reason;
    }

    public String getResultString(String jsonStr, String field) {

        JSONObject jsonObject=null;
        String str ="";
        try {
            jsonObject = new JSONObject(jsonStr);
            str =jsonObject.optJSONObject("result").optString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    public int getErrorCode(String jsonStr) {

        JSONObject jsonObject=null;
        int error_code=0;
        try {
            jsonObject = new JSONObject(jsonStr);
            error_code = jsonObject.optInt("error_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return error_code;
    }



    public String buildQueryString(d dp){

        String url="";
        for(int i=0;i<dp.a();i++){
            url=url+dp.a(i)+"="+dp.b(i)+"&";
        }

        // no parameters: nothing to strip
        if(url.length()==0){
            return url;
        }
        return url.substring(0,url.length()-1);
    }
}
