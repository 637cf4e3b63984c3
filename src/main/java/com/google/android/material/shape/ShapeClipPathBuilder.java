/*
 * Builds an Android Path outline of a rectangle from a shape appearance model, walking four
 * corners clockwise from top-right and joining each corner to the next with an edge. buildPath
 * first computes a matrix for each corner, which places its corner path at the rectangle corner,
 * rotated in 90-degree steps, plus a matrix for the edge that starts there. It then appends corner
 * and edge geometry in order. Edges that overlap a corner outline go into a separate clip path,
 * which is unioned into the result at the end. Every call reuses the scratch paths, points and
 * matrices held in fields, so calls on one instance must not overlap.
 */
package com.google.android.material.shape;

import com.google.android.material.shape.CornerTreatment;
import unnamed.ScaleCalculator;
import unnamed.ShapeAppearanceModel;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class ShapeClipPathBuilder {
    /**
     * Subtracted from each edge length before the edge treatment sees it; e.g. corners 80 apart
     * give 79.999, and coincident corners clamp to 0 instead of going negative.
     */
    private static final float ANGLE_OFFSET = 0.001f;
    /**
     * Per-corner matrices, indexed 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left; every
     * buildPath call recomputes them.
     */
    public final Matrix[] cornerTransforms;
    /**
     * Edge i starts at corner i and ends toward corner (i + 1) % 4, so index 0 is the right edge
     * and index 3 the top edge.
     */
    public final Matrix[] edgeTransforms;
    public final ShapePath[] cornerPaths;

    public final PointF tempPoint;
    public final Path clipPath;
    public final Path edgePath;
    public final ShapePath edgeShapePath;
    public final float[] tempPoints;
    public final float[] tempPoints2;

    public final Path cornerPath;
    public final Path edgeClipPath;

    /**
     * When false, every edge is written straight into the output path and the overlap checks are
     * skipped.
     */
    public boolean forceIntersection = true;

    /**
     * Returns the shared instance, which is created when SingletonHolder is first loaded.
     */
    public static ShapeClipPathBuilder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final ShapeClipPathBuilder INSTANCE = new ShapeClipPathBuilder();

        private SingletonHolder() {
        }
    }

    public ShapeClipPathBuilder() {
        cornerPaths = new ShapePath[4];
        cornerTransforms = new Matrix[4];
        edgeTransforms = new Matrix[4];
        tempPoint = new PointF();
        clipPath = new Path();
        edgePath = new Path();
        edgeShapePath = new ShapePath();
        tempPoints = new float[2];
        tempPoints2 = new float[2];
        cornerPath = new Path();
        edgeClipPath = new Path();

        // One slot per corner; each entry is allocated once here, so buildPath only resets and
        // refills them.
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public interface EdgeCallback {
        void onCornerPath(ShapePath shapePath, Matrix matrix, int index);
        void onEdgePath(ShapePath shapePath, Matrix matrix, int index);
    }

    /**
     * Bundles one call's inputs so the per-corner helpers take a single argument; path is the
     * caller's output.
     */
    public static final class BuildParams {
        public final RectF bounds;
        public final ShapeAppearanceModel shapeAppearanceModel;
        public final float interpolation;
        public final EdgeCallback callback;
        public final Path path;

        public BuildParams(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, EdgeCallback callback,
                           Path path) {
            this.callback = callback;
            this.shapeAppearanceModel = shapeAppearanceModel;
            this.interpolation = interpolation;
            this.bounds = bounds;
            this.path = path;
        }
    }

    public void buildPathNoCallback(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, Path path) {
        buildPath(shapeAppearanceModel, interpolation, bounds, (EdgeCallback) null, path);
    }

    /**
     * Overwrites path with the outline; a non-null callback receives each corner and edge
     * ShapePath with its matrix, in index order.
     */
    public void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds, EdgeCallback callback,
                          Path path) {
        path.rewind();
        clipPath.rewind();
        edgePath.rewind();
        // edgePath holds the plain bounds rectangle, which is later subtracted from edges that
        // overlap a corner.
        edgePath.addRect(bounds, Path.Direction.CW);
        BuildParams buildParams = new BuildParams(shapeAppearanceModel, interpolation, bounds, callback, path);
        // All matrices are computed before anything is appended, because each edge reads the next
        // corner's transform and the edge for index 3 reads corner 0's.
        for (int i = 0; i < 4; i++) {
            computeCornerMatrices(buildParams, i);
            computeEdgeMatrices(i);
        }
        for (int index = 0; index < 4; index++) {
            appendCornerPath(buildParams, index);
            appendEdgePath(buildParams, index);
        }
        path.close();
        clipPath.close();
        // An empty clipPath means no edge was diverted, so the union is skipped.
        if (!clipPath.isEmpty()) {
            path.op(clipPath, Path.Op.UNION);
        }
    }

    /**
     * Returns the corner size for index in the same clockwise order; any index other than 1 to 3
     * falls back to top-right.
     */
    public final ScaleCalculator getEdgeTreatment(int index, ShapeAppearanceModel shapeAppearanceModel) {
        switch (index) {
            case 1:
                return shapeAppearanceModel.getBottomRightCornerSize();
            case 2:
                return shapeAppearanceModel.getBottomLeftCornerSize();
            case 3:
                return shapeAppearanceModel.getTopLeftCornerSize();
            case 0:
            default:
                return shapeAppearanceModel.getTopRightCornerSize();
        }
    }

    public final CornerTreatment getCornerTreatment(int index, ShapeAppearanceModel shapeAppearanceModel) {
        switch (index) {
            case 1:
                return shapeAppearanceModel.getBottomRightCorner();
            case 2:
                return shapeAppearanceModel.getBottomLeftCorner();
            case 3:
                return shapeAppearanceModel.getTopLeftCorner();
            case 0:
            default:
                return shapeAppearanceModel.getTopRightCorner();
        }
    }

    /**
     * Maps index to the edge that leaves that corner clockwise: 0 right, 1 bottom, 2 left, 3 top.
     */
    public final EdgeTreatment getCornerEdgeTreatment(int index, ShapeAppearanceModel shapeAppearanceModel) {
        switch (index) {
            case 1:
                return shapeAppearanceModel.getBottomEdge();
            case 2:
                return shapeAppearanceModel.getLeftEdge();
            case 3:
                return shapeAppearanceModel.getTopEdge();
            case 0:
            default:
                return shapeAppearanceModel.getRightEdge();
        }
    }

    public final void setCornerPoint(int index, RectF bounds, PointF point) {
        switch (index) {
            case 1:
                point.set(bounds.right, bounds.bottom);
                return;
            case 2:
                point.set(bounds.left, bounds.bottom);
                return;
            case 3:
                point.set(bounds.left, bounds.top);
                return;
            case 0:
            default:
                point.set(bounds.right, bounds.top);
                return;
        }
    }

    /**
     * Gives 90, 180, 270 and 360 degrees for indices 0 to 3, the rotation that turns the corner
     * path to face each rectangle corner.
     */
    public final float getAngle(int index) {
        return (index + 1) * 90;
    }

    /**
     * Measures from the bounds centre to the mapped end of corner index along the edge's axis:
     * horizontal for indices 1 and 3, vertical otherwise. Example: bounds 0 to 100 wide with the
     * end mapped to x=10 give 40. This overwrites tempPoints.
     */
    public final float getEdgeCenterDistance(RectF bounds, int index) {
        tempPoints[0] = cornerPaths[index].endX;
        tempPoints[1] = cornerPaths[index].endY;
        cornerTransforms[index].mapPoints(tempPoints);
        return (index == 1 || index == 3) ? Math.abs(bounds.centerX() - tempPoints[0]) :
                Math.abs(bounds.centerY() - tempPoints[1]);
    }

    /**
     * The corner path is generated for a 90-degree corner, scaled by the corner size computed
     * against bounds. The matrix pre-rotates, so points are rotated first and then moved to the
     * rectangle corner.
     */
    public final void computeCornerMatrices(BuildParams buildParams, int index) {
        ScaleCalculator scale = getEdgeTreatment(index, buildParams.shapeAppearanceModel);
        getCornerTreatment(index, buildParams.shapeAppearanceModel).getCornerPath(cornerPaths[index], 90.0f, buildParams.interpolation,
                scale.computeScale(buildParams.bounds));
        float angle = getAngle(index);
        cornerTransforms[index].reset();
        setCornerPoint(index, buildParams.bounds, tempPoint);
        cornerTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
        cornerTransforms[index].preRotate(angle);
    }

    /**
     * Requires computeCornerMatrices for the same index first, because the edge origin is that
     * corner path's start mapped through its matrix.
     */
    public final void computeEdgeMatrices(int index) {
        tempPoints[0] = cornerPaths[index].startX;
        tempPoints[1] = cornerPaths[index].startY;
        cornerTransforms[index].mapPoints(tempPoints);
        float angle = getAngle(index);
        edgeTransforms[index].reset();
        edgeTransforms[index].setTranslate(tempPoints[0], tempPoints[1]);
        edgeTransforms[index].preRotate(angle);
    }

    /**
     * Index 0 opens the contour at the mapped corner end; later corners join with a line from
     * wherever the previous edge stopped.
     */
    public final void appendCornerPath(BuildParams buildParams, int index) {
        tempPoints[0] = cornerPaths[index].endX;
        tempPoints[1] = cornerPaths[index].endY;
        cornerTransforms[index].mapPoints(tempPoints);
        if (index == 0) {
            buildParams.path.moveTo(tempPoints[0], tempPoints[1]);
        } else {
            buildParams.path.lineTo(tempPoints[0], tempPoints[1]);
        }
        cornerPaths[index].applyToPath(cornerTransforms[index], buildParams.path);
        EdgeCallback callback = buildParams.callback;
        if (callback != null) {
            callback.onCornerPath(cornerPaths[index], cornerTransforms[index], index);
        }
    }

    /**
     * Intersects path in place with the mapped corner outline and reports whether anything
     * remains, so the caller's path is changed by this call.
     */
    public final boolean isEdgeVisible(Path path, int index) {
        edgeClipPath.reset();
        cornerPaths[index].applyToPath(cornerTransforms[index], edgeClipPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        edgeClipPath.computeBounds(bounds, true);
        path.op(edgeClipPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }

    public final void appendEdgePath(BuildParams buildParams, int index) {
        // Wraps so that the top edge (index 3) ends at corner 0.
        int nextIndex = (index + 1) % 4;
        tempPoints[0] = cornerPaths[index].startX;
        tempPoints[1] = cornerPaths[index].startY;
        cornerTransforms[index].mapPoints(tempPoints);
        tempPoints2[0] = cornerPaths[nextIndex].endX;
        tempPoints2[1] = cornerPaths[nextIndex].endY;
        cornerTransforms[nextIndex].mapPoints(tempPoints2);
        // Edge length is the straight distance between this corner's mapped start and the next
        // corner's mapped end, reduced by ANGLE_OFFSET and floored at zero.
        float max = Math.max(((float) Math.hypot(tempPoints[0] - tempPoints2[0],
                tempPoints[1] - tempPoints2[1])) - ANGLE_OFFSET, 0.0f);
        float edgeCenterDistance = getEdgeCenterDistance(buildParams.bounds, index);
        edgeShapePath.reset(0.0f, 0.0f);
        EdgeTreatment edgeTreatment = getCornerEdgeTreatment(index, buildParams.shapeAppearanceModel);
        edgeTreatment.getEdgePath(max, edgeCenterDistance, buildParams.interpolation, edgeShapePath);
        cornerPath.reset();
        edgeShapePath.applyToPath(edgeTransforms[index], cornerPath);
        // Edges that overlap a corner are collected separately and merged into the result afterwards.
        if (forceIntersection && (edgeTreatment.forceIntersection()
                || isEdgeVisible(cornerPath, index)
                || isEdgeVisible(cornerPath, nextIndex))) {
            cornerPath.op(cornerPath, edgePath, Path.Op.DIFFERENCE);
            // A diverted edge starts its own contour in clipPath at the mapped edge end, and then
            // the edge geometry is appended there.
            tempPoints[0] = edgeShapePath.endX;
            tempPoints[1] = edgeShapePath.endY;
            edgeTransforms[index].mapPoints(tempPoints);
            Path path = clipPath;
            float[] points = tempPoints;
            path.moveTo(points[0], points[1]);
            edgeShapePath.applyToPath(edgeTransforms[index], clipPath);
        } else {
            // Edges without overlap continue the main contour directly.
            edgeShapePath.applyToPath(edgeTransforms[index], buildParams.path);
        }
        EdgeCallback edgeCallback = buildParams.callback;
        if (edgeCallback != null) {
            edgeCallback.onEdgePath(edgeShapePath, edgeTransforms[index], index);
        }
    }
}
