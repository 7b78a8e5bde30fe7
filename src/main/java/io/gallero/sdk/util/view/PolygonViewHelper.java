/*
 * Maps a four-point polygon between normalized coordinates and view pixels. setLayout or
 * setImageSize sets the pixel scale, and setRotation turns points about the centre of the unit
 * square. polygonToPoints and polygonToLinePoints apply rotation, scale and view offset, while the
 * two polygon-copy methods only scale. Line and Edge hold edge geometry, and mapping calls share
 * one scratch buffer and matrix.
 */
package io.gallero.sdk.util.view;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.List;

public class PolygonViewHelper {
  public static final int MIN_EDGE_LENGTH = 35;
  public int rotation = 0;
  /**
   * Scratch buffer for up to four x,y pairs, reused by each mapping call; a polygon with more than
   * four points overflows it.
   */
  public float[] polygonPoints = new float[8];
  public Matrix matrix = new Matrix();
  protected int viewTop;
  protected int viewLeft;
  protected int viewRight;
  protected int viewBottom;
  /**
   * Pixel scale; whichever of setLayout and setImageSize ran last decides it.
   */
  protected int scaleWidth = 0;
  protected int scaleHeight = 0;

  public void polygonToLinePoints(final List<PointF> polygon, float[] output) {
    for (int i = 0; i < polygon.size(); ++i) {
      polygonPoints[i * 2] = polygon.get(i).x;
      polygonPoints[i * 2 + 1] = polygon.get(i).y;
    }

    matrix.mapPoints(polygonPoints);

    // Each point writes one segment to the next, wrapping from the fourth to the first via % 8, so
    // output needs four floats per point. With layout 10,20,110,220 and no rotation, point (0.25,
    // 0.5) starts at (35, 120).
    for (int i = 0; i < polygon.size(); i++) {
      output[i * 4] = scaleWidth * polygonPoints[i * 2] + viewLeft;
      output[i * 4 + 1] = scaleHeight * polygonPoints[i * 2 + 1] + viewTop;

      output[i * 4 + 2] = scaleWidth * polygonPoints[(i * 2 + 2) % 8] + viewLeft;
      output[i * 4 + 3] = scaleHeight * polygonPoints[(i * 2 + 3) % 8] + viewTop;
    }
  }

  public void polygonToPoints(final List<PointF> polygon, float[] output) {
    for (int i = 0; i < polygon.size(); ++i) {
      polygonPoints[i * 2] = polygon.get(i).x;
      polygonPoints[i * 2 + 1] = polygon.get(i).y;
    }

    matrix.mapPoints(polygonPoints);

    for (int i = 0; i < polygon.size(); i++) {
      output[i * 2] = scaleWidth * polygonPoints[i * 2] + viewLeft;
      output[i * 2 + 1] = scaleHeight * polygonPoints[i * 2 + 1] + viewTop;
    }
  }

  public void setLayout(int l, int t, int r, int b) {
    viewLeft = l;
    viewTop = t;
    viewRight = r;
    viewBottom = b;

    scaleWidth = viewRight - viewLeft;
    scaleHeight = viewBottom - viewTop;
  }

  public void setImageSize(int width, int height) {
    scaleWidth = width;
    scaleHeight = height;
  }

  public void setRotation(final int rotation) {
    if (this.rotation == rotation) return;

    this.rotation = rotation;
    // setRotate replaces the matrix rather than adding to it; at 90 degrees the point (0, 0) maps
    // to (1, 0).
    matrix.setRotate(rotation, .5f, .5f);
  }

  public void getDrawingPolygon(List<PointF> polygon, List<PointF> drawingPolygon) {
    for (int i = 0; i < drawingPolygon.size(); i++) {
      PointF input = polygon.get(i);
      PointF output = drawingPolygon.get(i);
      output.x = input.x * scaleWidth;
      output.y = input.y * scaleHeight;
    }
  }

  public void getPolygonFromDrawingPolygon(List<PointF> drawingPolygon, List<PointF> polygon) {
    if (scaleWidth <= 0 && scaleHeight <= 0) return;

    for (int i = 0; i < drawingPolygon.size(); i++) {
      PointF output = polygon.get(i);
      PointF input = drawingPolygon.get(i);
      output.x = input.x / scaleWidth;
      output.y = input.y / scaleHeight;
    }
  }

  public static boolean checkPolygonSize(final List<Point> polygon) {
    if (polygon.isEmpty()) return false;

    // Points 0-1 and 3-2 are compared on x, 0-3 and 1-2 on y, each needing more than
    // MIN_EDGE_LENGTH. So (0,0), (40,0), (40,30), (0,30) fails on height, and a non-empty list
    // needs four points.
    return Math.abs(polygon.get(1).x - polygon.get(0).x) > MIN_EDGE_LENGTH
        && Math.abs(polygon.get(2).x - polygon.get(3).x) > MIN_EDGE_LENGTH
        && Math.abs(polygon.get(3).y - polygon.get(0).y) > MIN_EDGE_LENGTH
        && Math.abs(polygon.get(2).y - polygon.get(1).y) > MIN_EDGE_LENGTH;
  }

  public static class Line {
    public double coefficientA;
    public double coefficientB;
    public double coefficientC;
    public PointF intersectionPoint = new PointF();

    /**
     * Builds A x + B y + C = 0 through both points; from (0,0) to (2,2) it gives A = -2, B = 2, C
     * = 0, the line y = x.
     */
    public void calculateLine(final PointF startPoint, final PointF endPoint) {
      coefficientA = startPoint.y - endPoint.y;
      coefficientB = endPoint.x - startPoint.x;
      coefficientC =
          (endPoint.y - startPoint.y) * startPoint.x
              + (startPoint.x - endPoint.x) * startPoint.y; // Cross product of points
    }

    public double getDistanceToPoint(final PointF point) {
      double result = 0.0;
      // Equal start and end points give A = B = 0 and a distance of 0; for y = x and point (2, 0)
      // the result is 4 / sqrt(8), about 1.41.
      if (coefficientA == 0 && coefficientB == 0) return result;

      result =
          Math.abs(coefficientA * point.x + coefficientB * point.y + coefficientC)
              / Math.sqrt(coefficientA * coefficientA + coefficientB * coefficientB);

      return result;
    }

    /**
     * Solves both equations by Cramer's rule into the shared intersectionPoint, so the next call
     * overwrites the result. Parallel lines give a zero denominator and infinite or NaN
     * coordinates; y = x and y = 1 meet at (1, 1).
     */
    public PointF getIntersectionPoint(final Line otherLine) {
      PointF result = intersectionPoint;

      double denominator =
          coefficientB * otherLine.coefficientA - otherLine.coefficientB * coefficientA;

      double determinantX =
          coefficientC * otherLine.coefficientB - coefficientB * otherLine.coefficientC;
      double determinantY =
          coefficientA * otherLine.coefficientC - coefficientC * otherLine.coefficientA;

      result.x = (float) (determinantX / denominator);
      result.y = (float) (determinantY / denominator);
      return result;
    }
  }

  public static class Edge {
    public PointF pointA;
    public PointF pointB;
    public PointF pointFarA;
    public PointF pointFarB;

    public Line edgeLine = new Line();
    public Line lineA = new Line();
    public Line lineB = new Line();

    public PointF handlePoint = new PointF();

    public boolean isDetectedLine = false;
    public float prevX, prevY;

    /**
     * Angle of the edge's normal, the direction angle plus 90, so an edge from (0,0) to (10,0)
     * gives 90.
     */
    public float getAngleInDegrees() {
      double edgeAngle = Math.atan2(pointB.y - pointA.y, pointB.x - pointA.x);
      return (float) (Math.toDegrees(edgeAngle) + 90.0);
    }

    public PointF getHandle() {
      handlePoint.x = (pointA.x + pointB.x) / 2.0f;
      handlePoint.y = (pointA.y + pointB.y) / 2.0f;
      return handlePoint;
    }

    public boolean isHorizontal() {
      float dx = pointB.x - pointA.x;
      float dy = pointB.y - pointA.y;

      // An exact 45-degree edge counts as not horizontal.
      return Math.abs(dx) > Math.abs(dy);
    }
  }
}
