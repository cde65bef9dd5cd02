package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so each MerchantInfo in merchant must stay serializable too.
 */
public class MerchantInfoResp implements Serializable{
	
	public List<MerchantInfo> merchant;
}
