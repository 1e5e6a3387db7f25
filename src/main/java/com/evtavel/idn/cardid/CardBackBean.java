package com.evtavel.idn.cardid;

import com.google.gson.annotations.SerializedName;

public class CardBackBean {


    /**
     * side : front  或者 back, 正面有值, 反面为null
     * time_used : 0
     * issued_by : 派出所名称或―
     * valid_date : 2010.07.01-2020.07.01或长期
     * legality : {"ID Photo":0.0,"Screen":0.0,"Temporary ID Photo":0.0,"Photocopy":0.0,"Edited":0.0}
     * request_id : 20180315115609_02ff03c9-5756-4c93-8485-d002e93d60d1
     */
    public String side;
    /**
     * Gson fills fields by name, so renaming any field breaks parsing of that key.
     */
    public int time_used;
    public String issued_by;
    public String valid_date;
    public LegalityBean legality;
    public String request_id;

    /**
     * Keys containing spaces need SerializedName; the other field names must match the JSON keys
     * exactly.
     */
    public static class LegalityBean {
        @SerializedName("ID Photo")
        public float idPhoto;
        public float Screen;
        @SerializedName("Temporary ID Photo")
        public float temporaryIdPhoto;
        public float Photocopy;
        public float Edited;
    }
}
