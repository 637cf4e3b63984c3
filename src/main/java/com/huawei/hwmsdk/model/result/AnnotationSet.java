/*
 * Groups a user id with a list of annotation ids and a separate count of them. Each is a public
 * field with a getter and a chaining setter.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AnnotationSet
{
    public List<Integer> annotationIds;
    /**
     * The count is not computed from annotationIds, so a caller who sets only the list leaves this
     * at 0.
     */
    public int numOfAnnotationId;
    public int userId;

    public List<Integer> getAnnotationIds()
    {
        return annotationIds;
    }

    public int getNumOfAnnotationId()
    {
        return numOfAnnotationId;
    }

    public int getUserId()
    {
        return userId;
    }

    public AnnotationSet setAnnotationIds(List<Integer> annotationIds)
    {
        this.annotationIds = annotationIds;
        return this;
    }

    public AnnotationSet setNumOfAnnotationId(int numOfAnnotationId)
    {
        this.numOfAnnotationId = numOfAnnotationId;
        return this;
    }

    public AnnotationSet setUserId(int userId)
    {
        this.userId = userId;
        return this;
    }
}
