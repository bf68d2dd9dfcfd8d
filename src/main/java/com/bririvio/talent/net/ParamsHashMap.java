/*
 * Wraps a loopj RequestParams so parameters can be added by chained putParams calls, optionally
 * starting with a _secdata entry; getParams returns that same instance, not a copy.
 */
package com.bririvio.talent.net;

import com.itotem.android.utils.SPUtil;
import com.bririvio.talent.TalentApplication;
import com.loopj.android.http.RequestParams;

public class ParamsHashMap {

    private RequestParams ps ;

    public ParamsHashMap(){
        ps = new RequestParams();
    }

    public ParamsHashMap(boolean isSecData){
        ps = new RequestParams();
        if(isSecData){
            // Signs the value SPUtil returns for member_id, called with "0" as the default
            // argument.
            ps.put("_secdata",TalentApplication.getSign(SPUtil.getInstance().getString("member_id", "0")));
        }
    }

    public ParamsHashMap putParams(String key,String value){
        ps.put(key, value);
        return this;
    }

    public RequestParams getParams(){
        return ps;
    }

    @Override
    public String toString() {
        return ps.toString();
    }
}
