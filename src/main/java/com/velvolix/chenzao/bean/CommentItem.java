package com.velvolix.chenzao.bean;

/**
 * score is an int, unlike most numeric fields here, which stay strings. isZan is not in the sample
 * and defaults to false until set.
 */
public class CommentItem {
	/*
	 * {
 "id": "1",
        "score": "5",
        "content": "很好吃，味美服务周到，好评",
        "good": "1",
        "_id": {
          "$id": "53e570c6c2a261beecb36b20"
        },
        "uid": "1",
        "merchant": {
          "id": "1",
          "name": "...",
          "chainid": "1"
        },
        "user": {
          "id": "1",
          "avatar": "https://1.png",
          "nickname": "...",
          "gender": "0",
          "building": "四层城堡D5红"
        },
        "createtime": "...",
        "ddd": "5"
}
	 */
	  public String id;
      public  int score;
      public  String content;
      public  String good;
      public  String _id;
      public  String uid;
      public  MerchantDetail merchant;
      
      public  UserInfo user;
       /**
        * This nickname is a separate field from user.nickname; setting one leaves the other
        * unchanged.
        */
       public  String nickname;
      public  String createtime;
      public  String ddd;
      
      public boolean isZan;//点赞

}
