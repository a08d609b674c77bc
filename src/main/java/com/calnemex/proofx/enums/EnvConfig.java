/*
 * Holds the backend base addresses and auth values for the dev, test and production environments,
 * and two aliases pick the active pair.
 */
package com.calnemex.proofx.enums;

/**
 * 环境配置
 */
public interface EnvConfig {

    /**
     *
     * 开发环境
     */
    String BASE_URL_DEV = "http://192.168.31.166:10120/";

    /**
     * 测试环境
     */
    String BASE_URL_TEST = "http://203.0.113.10:10120/";

    /**
     * 生产环境
     */
    String BASE_URL_PRO = "https://api.app.vendor.example/";

     /**
      * Every use of BASE_URL resolves to the production address, so pointing this alias at another
      * constant switches the environment at compile time.
      */
     String BASE_URL = BASE_URL_PRO;

    /**
     * 测试环境
     */
    String AUTH_SECRET_TEST = "u37Qqi/Kr+MZpK93sUug9lDbzAVBJiHt5ho8dCcvtqw4wppa0G6KuUGXmLSgr4oMM+/OX9jdFiOD8tRQS979T7gtBT6Uji0CwCTQ/+LjPHKzqjMli8K7RxAjyFF4c+AwmXqaq6U+UQ0HfXObk0HUJs2A2xtcZ/Q1QMmmNlekfhWd4l9ovmPSp7Ix10VJSvdGFNXYILSkPuDBf6s0/ys1FQVa2KWMRQM9Ep9X6nM5KcEaUjQ+Ysd7z4a+GdWIhXhssmZMEpsKZLtqNwED3drgNIkS9gsILgGwjZ5ENVIEeJT=";

    /**
     * 生产环境
     */
    String AUTH_SECRET_PRO = "7fl5s6E8E2VkL+k+YtZ3DW2idVzvZPlIHPb+RMAkanXIBOZX+ctB8QSgbq8f62pZ/PzgD7ZW53bHDk9QLIBnCiG2dqYsI0RlGExyH0dk28NUHPSbF3rD2crOIUXV+u1q4DZ3gyddwPIqw/keGvxZw39SB4SWwNDdWwij4FXr3/YvNSsuWqeb9GdLBKAG187xepFcSHXjMF7U1QyRxCTVClD32EQUkvPEfpGXr0otvdKpQkgjCEf3VvzM+oSFNbfahgxRbJC3JB/PPVRZy6LeSLf/1l644YNpSaMP4KX+HOQ=";
    /**
     * Resolves to the production value, and AUTH_SECRET_TEST is its test counterpart.
     */
    String AUTH_SECRET = AUTH_SECRET_PRO;

}
