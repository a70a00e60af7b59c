/*
 * Maps x to y from rows of samples, each holding x at index 0 and y at index 1, in ascending x.
 * get dispatches on interpolation to the linear form or getCubic. Each cubic form uses
 * indexOfSampleBefore to find the left end of the bracketing pair. getSample then supplies a
 * mirrored virtual point one step past either end of the array.
 */
package gpf.math.function;

import gpf.math.Function;
import gpf.math.Interpolation;

public class
Interpolator
implements Function {
    public Interpolation interpolation = Interpolation.LINEAR;
    public float[][] samples;
    
    public
    Interpolator(float[][] samples) {
        this.samples = samples;
    }
    
    public
    Interpolator(Interpolation interpolation,float[][] samples) {
        this.interpolation = interpolation;
        this.samples = samples;
    }

    @Override public float
    get(float x) {
        switch(interpolation) {
        case LINEAR:
            return getLinear(x);
        case CUBIC:
            return getCubic(x);
        }
        throw new UnsupportedOperationException(interpolation+" is not supported");
    }
    
    public float
    getLinear(float x) {
        // Outside the sample range the nearest end y is returned, which also keeps pre and post
        // inside the array.
        if(x <= samples[0][0]) return samples[0][1];
        
        int high = samples.length - 1;
        if(x >= samples[high][0]) return samples[high][1];
        
        int pre = indexOfSampleBefore(x);
        int post = pre+1;
        
        float x0 = samples[pre][0];
        float y0 = samples[pre][1];
        float x1 = samples[post][0];
        float y1 = samples[post][1];
        
        // With samples (0,0) and (2,10), x = 0.5 gives f = 0.25 and a result of 2.5.
        float f = (x - x0) / (x1 - x0);
        return y0 + (y1 - y0) * f;
    }
    
    public float
    getCubicEvenSpacing(float x) {
        try {
            // Capped so that idx+1 stays valid; idx+2 may equal length, which getSample extends.
            // An x below the first sample gives idx -1, so getSample(-2) throws and the catch
            // returns 0.
            int idx = Math.min(indexOfSampleBefore(x), samples.length - 2);
            
            float ax = getSample(idx-1,0);
            float ay = getSample(idx-1,1);
            
            float bx = getSample(idx,0);
            float by = getSample(idx,1);
            
            float cx = getSample(idx+1,0);
            float cy = getSample(idx+1,1);
            
            float dx = getSample(idx+2,0);
            float dy = getSample(idx+2,1);
            
            float f = (x - bx) / (cx - bx);
            float f2 = f*f;
            
            // Cubic in f through the neighbours a to d: at f = 0 it gives by, and at f = 1 it
            // gives A+B+C+D = cy.
            float A = dy - cy - ay + by;
            float B = ay - by - A;
            float C = cy - ay;
            float D = by;
            return A*f*f2 + B*f2 + C*f + D;
        }
        catch(Exception ignored) {}
        
        return 0;
    }
    
    public float
    getCubic(float x) {
        // There is no catch here, so an x below the first sample or at or past the last one
        // reaches an index that getSample cannot serve, and the call throws.
        int idx = indexOfSampleBefore(x);
        
        float ax = getSample(idx-1,0);
        float ay = getSample(idx-1,1);
        
        float bx = getSample(idx,0);
        float by = getSample(idx,1);
        
        float cx = getSample(idx+1,0);
        float cy = getSample(idx+1,1);
        
        float dx = getSample(idx+2,0);
        float dy = getSample(idx+2,1);
        
        float as = (cx-ax);
        float ap = (cy-ay)/as;
        float bs = (dx-bx);
        float bp = (dy-by)/bs;
        
        float d0 = cx - bx;
        float d1 = cy - by;
        
        // Tangent lines through b and c use the chord slopes ap and bp. They are blended with
        // squared distance weights, so at x = bx the weight s1 is 0 and the result is by.
        float la = by + ap*(x-bx);
        float lb = cy + bp*(x-cx);
        
        float s0 = (cx - x)/d0;
        s0 *= s0;
        float s1 = (x - bx)/d0;
        s1 *= s1;
        
        float sum = s0 + s1;
        float u0 = la*s0;
        float u1 = lb*s1;
        return (u0+u1)/sum;
    }
    
    public float
    getCubic2(float x) {
        try {
            int idx = indexOfSampleBefore(x);
            
            float ax = getSample(idx-1,0);
            float ay = getSample(idx-1,1);
            
            float bx = getSample(idx,0);
            float by = getSample(idx,1);
            
            float cx = getSample(idx+1,0);
            float cy = getSample(idx+1,1);
            
            float dx = getSample(idx+2,0);
            float dy = getSample(idx+2,1);
            float p1s = bx - ax;
            float p2s = dx - cx;
            float f = (x - bx) / (cx - bx);
            float f1 = ((by - ay) / p1s) * (x - bx) * (1 - f);
            float f2 = ((cy - dy) / p2s) * (cx - x) * f;
            // Both correction terms vanish at x = bx and at x = cx, so the curve still passes
            // through by and cy.
            return by + (cy - by) * f + f1 + f2;
        }
        catch(Exception ignored) {}
        
        return 0;
    }

    protected float
    getSample(int index,int e) {
        // Needs at least two samples. With first x values 0 and 1, virtual index -1 has x = -1.
        if(index==-1) {
            if(e==0) {
                float first = samples[0][0];
                float second = samples[1][0];
                return first + (first-second);
            }
            if(e==1) {
                float first = samples[0][1];
                float second = samples[1][1];
                return first + (first-second);
            }
        }
        else if(index==samples.length) {
            int idx1 = samples.length - 1;
            int idx2 = samples.length - 2;
            if(e==0) {
                float first = samples[idx1][0];
                float second = samples[idx2][0];
                return first + (first-second);
            }
            if(e==1) {
                float first = samples[idx1][1];
                float second = samples[idx2][1];
                return first + (first-second);
            }
        }
        return samples[index][e];
    }

    protected int
    indexOfSampleBefore(float f) {
        // Returns the last index whose x is at most f: -1 below the first sample, length - 1 at or
        // past the last. For x values 0, 1, 2 and f = 1.5 it returns 1.
        for(int i = 0;i<samples.length;i++) {
            if(f<samples[i][0]) {
                return i-1;
            }
        }
        return samples.length-1;
    }
    
    protected int
    indexOfNearestSample(float f) {
        int len = samples.length;
        int prevGuess = 0;
        int guess = len - 1;

        if(f < samples[prevGuess][0]) {
            return prevGuess;
        }
        if(f > samples[guess][0]) {
            return guess;
        }

        // Interpolation search that keeps x at prevGuess at or below f and x at guess at or above
        // f.
        while(guess - prevGuess > 1) {
            float x0 = samples[prevGuess][0];
            float x1 = samples[guess][0];

            int nextGuess = prevGuess + (int)(((f - x0)/(x1 - x0))*(guess - prevGuess));
            // Clamped strictly between the bounds so each step narrows the gap and the loop ends.
            nextGuess = Math.max(prevGuess + 1, Math.min(guess - 1, nextGuess));

            if(samples[nextGuess][0] < f) {
                prevGuess = nextGuess;
            }
            else {
                guess = nextGuess;
            }
        }

        // Ties go to the lower index.
        return f - samples[prevGuess][0] <= samples[guess][0] - f ? prevGuess : guess;
    }
}
