package com.brilavex.jbw.clevermediation.utils;

/**
 * 文件上传
 */
public class FileUpload {
}
