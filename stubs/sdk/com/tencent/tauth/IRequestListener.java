// Stand-in for the QQ Open SDK (not served by any registry): the outcome of Tencent.requestAsync.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IRequestListener {

    void onComplete(JSONObject response, Object state);
}
