package gpf.math;

public class Utilities {

	/*returns the number of solutions to the particular equation and puts the solutions in the value array
	 * if no real solutions are possible, no values will be put in the array*/
	public static int quadraticFormula(float a,float b,float c,float[] values){

		// values needs room for two entries. For example, a=1, b=-3, c=2 gives discriminant 1,
		// then values 2 and 1.
		float discriminant=b*b-4*a*c;

		if(discriminant<0){
			return 0;
		}else if(discriminant==0){
			values[0]=-b/(2*a);
			return 1;
		}else{
			float a2=2*a;
			float sqrt=(float)Math.sqrt(discriminant);
			values[0]=(-b+sqrt)/a2;
			values[1]=(-b-sqrt)/a2;
			return 2;
		}


	}
}
