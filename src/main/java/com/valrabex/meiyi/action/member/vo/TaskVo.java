/*
 * Holds a count and a list of task rows, each row a public-field record of a customer, the
 * assigned employee, the task's state and its times; there are no methods, so all access is
 * through the fields.
 */
package com.valrabex.meiyi.action.member.vo;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

/**
 * 管家任务列表
 */
public class TaskVo extends BaseVo {

    /**
     * total is set separately from taskList, so it need not equal taskList.size().
     */
    public int total;
    public List<TaskListBean> taskList;

    public static class TaskListBean {

        public int customercode;
        public String customername;
        public String tel;
        public int type;
        public int taskstate;
        public String taskdate;
        public String nextreviewtime;
        public String images;
        public String taskdesc;
        public int empno;
        public String empname;
        public int taskid;
        public String result;
        public String tasktype;
        public String finishtime;
        public String processmode;
        public String orderno;
        public String tasktime;
        /**
         * The long tasktimestamp and the String tasktime are separate fields that nothing here
         * keeps in step.
         */
        public long tasktimestamp;
        public String icourl;
    }
}
