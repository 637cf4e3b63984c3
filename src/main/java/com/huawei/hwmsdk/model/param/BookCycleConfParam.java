package com.huawei.hwmsdk.model.param;

/**
 * BookCycleConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BookCycleConfParam {
    public BookConfParam bookConfParam;

    public CycleConfParam cycleParam;

    public BookCycleConfParam setBookConfParam(BookConfParam bookConfParam) {
        this.bookConfParam = bookConfParam;
        return this;
    }

    public BookCycleConfParam setCycleParam(CycleConfParam cycleParam) {
        this.cycleParam = cycleParam;
        return this;
    }
}
