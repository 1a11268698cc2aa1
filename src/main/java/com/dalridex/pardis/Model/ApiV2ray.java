/*
 * A list of V2rayModel that keeps a separate response list, which getResponse returns.
 */
package com.dalridex.pardis.Model;

import java.util.ArrayList;

public class ApiV2ray extends ArrayList<V2rayModel>
{

    private ArrayList<V2rayModel> response;

    public ArrayList<V2rayModel> getResponse() {
        return response;
    }
}
