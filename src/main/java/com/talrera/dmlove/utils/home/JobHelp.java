/*
 * Looks up a numeric job id by matching job text against two parallel resource arrays.
 */
package com.talrera.dmlove.utils.home;

import android.content.Context;

import com.talrera.dmlove.R;

public class JobHelp {

    //根据职位描述返回的职位id
    public static int getJobId(Context context,String job){
        int jobId=0;

        String[]  jobDesc= context.getResources().getStringArray(R.array.job_all_desc);
        int[]    ids =  context.getResources().getIntArray(R.array.job_all_ids);


        // The scan does not stop on a match, so the last equal entry wins. No match, or a null
        // job, returns 0.
        for (int i = 0; i < jobDesc.length; i++) {
            if (jobDesc[i].equals(job)){
                jobId=ids[i];
            }
        }

        return jobId;
    }
}
