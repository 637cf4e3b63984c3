/*
 * Describes one watermark image: a file name, a format, a render flag, pixel width and height, a
 * byte length and the image bytes as a list of arrays. Each value is a public field with a getter
 * and a chaining setter, and no value is checked or derived from another.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.WatermarkFormat;
import com.huawei.hwmsdk.enums.WatermarkRender;

import java.util.List;

public class AnnoWaterMarkItem
{
    /**
     * The length is kept apart from pData and nothing here sums the arrays, so the two agree only
     * if the caller sets both to match.
     */
    public int dataLen;
    public String fileName;
    public WatermarkFormat format;
    /**
     * The list and its byte arrays are stored and returned as the same objects, so later edits to
     * them are seen by every holder.
     */
    public List<byte[]> pData;
    /**
     * Width and height default to 0 and accept any int, negatives included.
     */
    public int picH;
    public int picW;
    public WatermarkRender renderFlag;

    public int getDataLen()
    {
        return dataLen;
    }

    public String getFileName()
    {
        return fileName;
    }

    public WatermarkFormat getFormat()
    {
        return format;
    }

    public List<byte[]> getPData()
    {
        return pData;
    }

    public int getPicH()
    {
        return picH;
    }

    public int getPicW()
    {
        return picW;
    }

    public WatermarkRender getRenderFlag()
    {
        return renderFlag;
    }

    public AnnoWaterMarkItem setDataLen(int dataLen)
    {
        this.dataLen = dataLen;
        return this;
    }

    public AnnoWaterMarkItem setFileName(String fileName)
    {
        this.fileName = fileName;
        return this;
    }

    public AnnoWaterMarkItem setFormat(WatermarkFormat format)
    {
        this.format = format;
        return this;
    }

    public AnnoWaterMarkItem setPData(List<byte[]> pData)
    {
        this.pData = pData;
        return this;
    }

    public AnnoWaterMarkItem setPicH(int picH)
    {
        this.picH = picH;
        return this;
    }

    public AnnoWaterMarkItem setPicW(int picW)
    {
        this.picW = picW;
        return this;
    }

    public AnnoWaterMarkItem setRenderFlag(WatermarkRender renderFlag)
    {
        this.renderFlag = renderFlag;
        return this;
    }
}
