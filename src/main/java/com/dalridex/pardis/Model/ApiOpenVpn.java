/*
 * A list of OpenVpnModel that also keeps a separate response list, which getResponse returns.
 */
package com.dalridex.pardis.Model;

import java.util.ArrayList;

public class ApiOpenVpn extends ArrayList<OpenVpnModel>
{

   private ArrayList<OpenVpnModel> response;

   public ArrayList<OpenVpnModel> getResponse(){
      return response;
   }
}
