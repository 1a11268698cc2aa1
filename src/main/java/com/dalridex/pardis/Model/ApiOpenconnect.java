/*
 * A list of OpenConnectModel whose getResponse returns a separate field, not its own elements.
 */
package com.dalridex.pardis.Model;

import java.util.ArrayList;

public class ApiOpenconnect extends ArrayList<OpenConnectModel>
{
    private ArrayList<OpenConnectModel> response;

    public ArrayList<OpenConnectModel> getResponse() {
        return response;
    }



}
