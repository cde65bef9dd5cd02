package com.velvolix.chenzao.bean;

/**
 * Nested in CommentItem as user. Unlike most of these beans, it is not Serializable.
 */
public class UserInfo {
	/*
	 *   "id": "1",
       "avatar": "https://1.png",
       "nickname": "...",
       "gender": "0",
        "building": "四层城堡D5红"
	 */
   public String id;
   public String avatar;
   public String nickname;
   public String gender;
   public String building;

}
