/*
 * A list of ApiResponseUpdated whose getResponse returns a separate response field, not itself.
 */
package com.dalridex.pardis.Model;

import java.util.ArrayList;

public class ApiUpdated extends ArrayList<ApiResponseUpdated>
{

    private ArrayList<ApiResponseUpdated> response;

    public ArrayList<ApiResponseUpdated> getResponse() {
        return response;
    }
}
