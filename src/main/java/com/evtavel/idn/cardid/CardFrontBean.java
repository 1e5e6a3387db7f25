package com.evtavel.idn.cardid;

import com.google.gson.annotations.SerializedName;

/**
 * Populated by matching field names to the response keys; renames break parsing.
 */
public class CardFrontBean {


    /**
     * id_card_number : 
     * side : front  或者 back, 正面有值, 反面为null
     * issued_by : 派出所名称或空字符串
     * name : 
     * valid_date : 2010.07.01-2020.07.01或长期
     * legality : {"ID Photo":0.0,"Screen":0.0,"Temporary ID Photo":0.0,"Photocopy":0.0,"Edited":0.0}
     */
    public String id_card_number;
    public String side;
    public String issued_by;
    public String name;
    public String valid_date;
    public LegalityBean legality;

    /**
     * Separate from the back-side class and typed float, since the sample values are decimals such
     * as 0.0.
     */
    public static class LegalityBean {
        @SerializedName("ID Photo")
        public float IDPhoto;
        public float Screen;
        @SerializedName("Temporary ID Photo")
        public float TemporaryIDPhoto;
        public float Photocopy;
        public float Edited;
    }
}
