/*
 * Weather values for one city, held by WeatherinfoResp; temp, temp1, temp2 and every other value
 * here are plain Strings.
 */
package com.dornemex.bean;

public class Weatherinfo {
	public String city;
	public String temp1;
	public String temp2;
	public String temp;
	public String weather1;
	public String wind;
	public String index_cl;
	public String date_y;
	public String week;
	public String result;
	public String day;
	public String ddd;
}
