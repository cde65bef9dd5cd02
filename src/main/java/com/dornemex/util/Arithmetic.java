/*
 * Float arithmetic routed through BigDecimal: each operand becomes the decimal text Float.toString
 * prints, the sum, difference or product is computed exactly, while division and rounding round
 * half up, and the result is converted back to the nearest float.
 */
package com.dornemex.util;

import java.math.BigDecimal;

/**
 * 提供精确的浮点数运算（+、-、*、/）的工具类。
 */
public class Arithmetic {
    
    /**
     * 提供（相对）精确的加法运算。
     * @param value1被加数
     * @param value2加数
     * @return 两个参数的和
     */
    public static float add(float value1,float value2){
    	// Going through the string avoids the binary expansion: new BigDecimal(0.1f) is
    	// 0.100000001490116..., while "0.1" is exactly 0.1, so add(0.1f, 0.2f) returns 0.3f.
    	BigDecimal b1=new BigDecimal(Float.toString(value1));
    	BigDecimal b2=new BigDecimal(Float.toString(value2));
    	return b1.add(b2).floatValue();
    }
    
    /**
     * 提供（相对）精确的减法运算。
     * @param value1被减数
     * @param value2减数
     * @return 两个参数的差
     */
    public static float sub(float value1,float value2){
    	BigDecimal b1=new BigDecimal(Float.toString(value1));
    	BigDecimal b2=new BigDecimal(Float.toString(value2));
    	return b1.subtract(b2).floatValue();
    }
    
    /**
     * 提供（相对）精确的乘法运算。
     * @param value1被乘数
     * @param value2乘数
     * @return 两个参数的积
     */
    public static float mul(float value1,float value2){
    	BigDecimal b1=new BigDecimal(Float.toString(value1));
    	BigDecimal b2=new BigDecimal(Float.toString(value2));
    	return b1.multiply(b2).floatValue();
    }
    
    
	public static float div(float value1,float value2,int scale){
		// A negative scale is clamped to 0; a zero divisor makes divide throw ArithmeticException.
		// div(1f, 3f, 2) yields 0.33 before the float conversion.
		if (scale<0) {
			scale=0;
		}
		BigDecimal b1=new BigDecimal(Float.toString(value1));
    	BigDecimal b2=new BigDecimal(Float.toString(value2));
    	return b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP).floatValue();
	}
	
	
	public static float round(float v,int scale){
		if (scale<0) {
			scale=0;
		}
		BigDecimal b1=new BigDecimal(Float.toString(v));
		BigDecimal b3=new BigDecimal("1");
		// Dividing by 1 only rescales: round(2.345f, 2) reads "2.345" and rounds half up to 2.35.
		return b1.divide(b3, scale,BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
