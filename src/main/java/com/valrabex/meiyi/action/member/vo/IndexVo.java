/*
 * Response holding a list of carousel text entries. Each entry is a flat HomecarousetextlistBean
 * with two timestamp longs, an HTML content string, an id, a state and a title.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class IndexVo extends BaseVo {

    /**
     * homecarousetextlist : [{"addtime":1498356192000,"adddate":1498320000000,"content":"<p>内容...<\/p>","sort":"0","id":101,"state":2,"title":"水果水果"},{"addtime":1497228495000,"adddate":1497196800000,"content":"<p>内容...<\/p>","sort":"0","id":99,"state":2,"title":"手动阀手动阀"},{"addtime":1497228343000,"adddate":1497196800000,"content":"<p>内容...<\/p>","sort":"0","id":98,"state":2,"title":"手动阀手动阀"},{"addtime":1497151195000,"adddate":1497110400000,"content":"<p>内容...<\/p>","sort":"0","id":95,"state":1,"title":"呜呜呜呜"},{"addtime":1497150391000,"adddate":1496851200000,"content":"<p>内容...<\/p>","sort":"0","id":93,"state":1,"title":"啊啊啊啊啊啊"},{"addtime":1497110064000,"adddate":1497110400000,"content":"<p>内容...<\/p>","sort":"0","id":87,"state":1,"title":"微美医美"},{"addtime":1497071620000,"adddate":1497024000000,"content":"<p>内容...<\/p>","sort":"0","id":82,"state":1,"title":"老套"},{"addtime":1496924594000,"adddate":1496937600000,"content":"<p>内容...<\/p>","sort":"0","id":75,"state":1,"title":"活动"},{"addtime":1496924433000,"adddate":1496937600000,"content":"<p>内容...<\/p>","sort":"0","id":74,"state":1,"title":"不活动"},{"addtime":1496898531000,"adddate":1496851200000,"content":"<p>wwwww<\/p>","sort":"0","id":72,"state":1,"title":"吧啦吧啦"}]
     */
    public List<HomecarousetextlistBean> homecarousetextlist;

    /**
     * addtime and adddate are longs because values of thirteen digits do not fit in an int, whose
     * maximum has ten digits.
     */
    public static class HomecarousetextlistBean {
        /**
         * addtime : 1498356192000
         * adddate : 1498320000000
         * content : <p>内容...</p>
         * sort : 0
         * id : 101
         * state : 2
         * title : 水果水果
         */
        public long addtime;
        public long adddate;
        /**
         * Holds markup rather than plain text. Showing it as is displays the tags, so render or
         * strip it first.
         */
        public String content;
        /**
         * sort is a string, so ordering by it is lexical: "10" sorts before "9" unless the values
         * are parsed to numbers first.
         */
        public String sort;
        public int id;
        /**
         * state is an int, so it keeps whatever numeric value the response carries.
         */
        public int state;
        public String title;
    }
}
