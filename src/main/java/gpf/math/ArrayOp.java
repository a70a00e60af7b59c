/*
 * Reduces a primitive array to one value of the same type: SUM, AVERAGE or PRODUCT. Each constant
 * overrides all four abstract apply overloads, for float, long, double and int.
 */
package gpf.math;

public enum ArrayOp{
	SUM{

		@Override
		public float apply(float[] a){
			// Totals accumulate in the element type, so int and long sums wrap on overflow.
			float t=0;
			for(float v:a){
				t+=v;
			}
			return t;
		}
		

		public double apply(double[] a){
			double t=0;
			for(double v:a){
				t+=v;
			}
			return t;
		}

		@Override
		public int apply(int[] a) {
			int t=0;
			for(int i:a){
				t+=i;
			}
			return t;
			
		}

		@Override
		public long apply(long[] a) {
			long t=0;
			for(long i:a){
				t+=i;
			}
			return t;
		
		}
		
		
	},
	AVERAGE{

		@Override
		public long apply(long[] a) {
			long t=0;
			for(long v:a){
				t+=v;
			}
			// Integer division truncates: {1,2} gives 3/2 = 1. An empty array throws
			// ArithmeticException here and in the int overload, while the float and double
			// overloads give NaN from 0/0.
			return t/a.length;
		}

		@Override
		public int apply(int[] a) {
			int t=0;
			for(int v:a){
				t+=v;
			}
			return t/a.length;
		}

		@Override
		public double apply(double[] a) {
			double t=0;
			for(double v:a){
				t+=v;
			}
			return t/a.length;
		}

		@Override
		public float apply(float[] a) {
			float t=0;
			for(float v:a){
				t+=v;
			}
			return t/a.length;
		}
		
		
	},
	PRODUCT{

		@Override
		public float apply(float[] a) {
			// Products start at 1, so an empty array yields 1, just as SUM yields 0.
			float t=1;
			for(float v:a){
				t*=v;
			}
			return t;
		}

		@Override
		public double apply(double[] a) {
			double t=1;
			for(double v:a){
				t*=v;
			}
			return t;
		}

		@Override
		public int apply(int[] a) {
			int t=1;
			for(int i:a){
				t*=i;
			}
			return t;
		}

		@Override
		public long apply(long[] a) {
			long t=1;
			for(long i:a){
				t*=i;
			}
			return t;
		}
		
	
		
	};
	public abstract  float apply(float[] a);
	public abstract  long apply(long[] a);
	public abstract  double apply(double[] a);
	public abstract  int apply(int[] a);

}
