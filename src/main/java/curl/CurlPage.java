package curl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One page drawn by CurlRenderer: the page bitmap as a GL texture on a quad filling rect (GL
 * units, top above bottom). The bitmap is kept so the texture can be loaded again after
 * resetTexture (a new surface loses the old textures).
 */
public class CurlPage {
    public Bitmap bitmap;
    public RectF rect = new RectF();
    public int[] textureIds;
    public boolean textureChanged;
    /** The share of the texture the page covers: GL ES 1.0 textures are powers of two. */
    public float textureRight = 1.0f;
    public float textureBottom = 1.0f;

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        textureChanged = true;
    }

    public synchronized void setRect(RectF rect) {
        this.rect.set(rect);
    }

    public synchronized void resetTexture() {
        textureIds = null;
        textureChanged = true;
    }

    public synchronized void draw(GL10 gl) {
        if (bitmap == null) {
            return;
        }
        if (textureIds == null) {
            textureIds = new int[1];
            gl.glGenTextures(1, textureIds, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        if (textureChanged) {
            // The page goes into the top-left corner of the next power-of-two bitmap.
            int w = 1;
            int h = 1;
            while (w < bitmap.getWidth()) w <<= 1;
            while (h < bitmap.getHeight()) h <<= 1;
            Bitmap texture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(texture).drawBitmap(bitmap, 0, 0, null);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, texture, 0);
            texture.recycle();
            textureRight = (float) bitmap.getWidth() / w;
            textureBottom = (float) bitmap.getHeight() / h;
            textureChanged = false;
        }
        // Two triangles as a strip: top-left, bottom-left, top-right, bottom-right.
        float[] vertices = { rect.left, rect.top, rect.left, rect.bottom, rect.right, rect.top, rect.right, rect.bottom };
        float[] texCoords = { 0, 0, 0, textureBottom, textureRight, 0, textureRight, textureBottom };
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, toBuffer(vertices));
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toBuffer(texCoords));
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    public static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
