package com.pribenex.base.utilbox;

import java.math.BigDecimal;

public class MathUtils {

    /**
     * 取小数点后几位
     * @param x
     * @param n
     * @return
     */
    public static double scale(double x ,int n) {
        // BigDecimal.valueOf(double) uses the shortest decimal form of the value, so scale(2.675, 2)
        // gives 2.68.
        BigDecimal b = BigDecimal.valueOf(x);
        double y = b.setScale(n,BigDecimal.ROUND_HALF_UP).doubleValue();
        System.out.println(y);
        return y ;
    }


    /**
     * 判断 当前是不是 0
     * @param x
     * @return
     */
    public static boolean eq0(double x){
        // Anything with magnitude under 1e-6 counts as zero. For example, 5e-7 returns true.
        return (x == 0 || (x > -0.000001 && x < 0.000001));
    }


    /**
     * 判断 当前是不是 0
     * @param x
     * @return
     */
    public static boolean eq0(float x){
        return !(x != 0f && !(x > -0.000001&& x < 0.000001));
    }

}
