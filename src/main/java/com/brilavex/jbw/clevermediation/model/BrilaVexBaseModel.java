/*
 * Passes the API base URL to MvpBaseModel and exposes to subclasses the APIService proxy obtained
 * from it.
 */
package com.brilavex.jbw.clevermediation.model;

import com.brilavex.jbw.clevermediation.api.APIService;

import rxfamily.mvp.MvpBaseModel;

public class BrilaVexBaseModel extends MvpBaseModel {

    public BrilaVexBaseModel() {
        super("https://media-api.example/v1/", false);
    }

    public  APIService service = getApiService(APIService.class);
}
