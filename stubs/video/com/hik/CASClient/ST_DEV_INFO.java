// Stand-in for the EZVIZ SDK's com.hik.CASClient.ST_DEV_INFO (device info of the CAS client); only named as a type.
package com.hik.CASClient;

public class ST_DEV_INFO {
}
