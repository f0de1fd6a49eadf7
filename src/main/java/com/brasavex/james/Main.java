/*
 * Reads a rectangular duct's width and height and a number from the SA field, which it multiplies
 * by 1000. On a button press it computes the duct's air velocity, friction loss per metre and loss
 * coefficient. It then sizes water pipes for three fractions of that figure using two pipe-size
 * tables, and shows a current rating and a velocity. onCreate only wires the button. The listener
 * reads, computes and formats everything, then writes one text block to Result. Every helper is a
 * pure lookup or formula and shares no state.
 */
package com.brasavex.james;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Main extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlayout);
		Button bt=findViewById(R.id.button1);
		// The listener field already exists here because field initializers run when the activity
		// object is constructed, before onCreate.
		bt.setOnClickListener(onClick);
	}
	private View.OnClickListener onClick = new View.OnClickListener()
	{
 	    public void onClick(View v) 
 	    {
 	    	EditText et = findViewById(R.id.W);
			// Empty or non-numeric input, or a duct side of 0, is refused with a message.
			int A, B; double C;
			try {
				A = Integer.parseInt(et.getText().toString()) ;
				EditText et1 = findViewById(R.id.H);
				B = Integer.parseInt(et1.getText().toString()) ;
				EditText et2 = findViewById(R.id.SA);
				// C is the entered number times 1000, so an input of 10 gives C = 10000, and the
				// output later shows it as 10 kW through C/1000.
				C = 1000 * Double.parseDouble(et2.getText().toString());
				// A side of 0 would divide by zero in the velocity and in the equivalent-diameter
				// formula below, so it is sent to the same error path as bad text.
				if (A == 0 || B == 0) throw new NumberFormatException("W and H must not be 0");
			} catch (NumberFormatException e) {
				((TextView)findViewById(R.id.Result)).setText(R.string.invalid_input);
				return;
			}

            // df shows three decimals and df2 one, each with at least one integer digit.
            DecimalFormat df = new DecimalFormat("######0.000"); 
            DecimalFormat df2 = new DecimalFormat("######0.0"); 

/*计算风管的阻力系数*/ Double Velocity= C/(3.6*A*B/1000); double b,Depa,Parameter;
			// b is an equivalent diameter, 1.3*(A*B)^0.625/(A+B)^0.25. For the 500 by 400 example
			// it comes to about 488, close to the smaller side.
			b=1.3*Math.pow(A*B,0.625)/Math.pow(A+B,0.25);
			// AirResistance and Kesai pass identical arguments to Lamda, so AirResistance's result
			// equals Kesai's result times the dynamic pressure 1.2*V²/2.
			Depa = AirResistance(b,Velocity);
			Parameter = Kesai(b,Velocity);

/*计算经济流速管径*/double Flow3 =C/3517,Flow5=0.6*C/3517,Flow7=0.43*C/3517;
			// Both tables take 16.67 times the flow. P* sizes come from Pipe and P2* sizes from
			// Pipe2, giving two candidate sizes per flow.
			int P3= Pipe(16.67*Flow3),P5=Pipe(16.67*Flow5),P7=Pipe(16.67*Flow7);
			int P23= Pipe2(16.67*Flow3),P25=Pipe2(16.67*Flow5),P27=Pipe2(16.67*Flow7);
			// Each velocity divides the flow by 2.82744 times the squared inner diameter that Di
			// returns for the chosen size.
			double V3 = Flow3*1000/(2.82744*Di(P3)*Di(P3)),V5 = Flow5*1000/(2.82744*Di(P5)*Di(P5)),V7 = Flow7*1000/(2.82744*Di(P7)*Di(P7)),V23 = Flow3*1000/(2.82744*Di(P23)*Di(P23)),V25 = Flow5*1000/(2.82744*Di(P25)*Di(P25)),V27 = Flow7*1000/(2.82744*Di(P27)*Di(P27));

            String str="";
	        // The branches differ only in precision. When the first pipe is below DN100, flows and
	        // velocities get three decimals; otherwise they get one.
	        if (P3 < 100) {
	    		str = "风-V e l o c i t y :" + df.format(Velocity) + "m/s\n"+
	        	      "风-3度温差冷量:" + C/1000 + "kW\n"+
	        	      "系统阻力:" + df.format(Depa) + "Pa/m\n"+
	        	      "阻力系数:" + df.format(Parameter) + ","+
	                  "Elbow:"+ Elbow(A,B);
	    		// Only the first flow line gets a loss coefficient, which is its per-metre
	    		// resistance divided by 500*V², and an Elbow value.
	    		str = str +"\n"+
					"三种水温差下流量:\n"+
					"3: "+df.format(Flow3)+"CMH,DN"+P3+"@"+df.format(V3)+"m/s,"+df2.format(WaterResistance(Di(P3),V3))+"Pa/m\n"+
					"    阻力系数:"+df.format(WaterResistance(Di(P3),V3)/(500*V3*V3))+",Elbow:"+Elbow(P3)+"\n"+
					"5: "+df.format(Flow5)+"CMH,DN"+P5+"@"+df.format(V5)+"m/s,"+df2.format(WaterResistance(Di(P5),V5))+"Pa/m\n"+
					"7: "+df.format(Flow7)+"CMH,DN"+P7+"@"+df.format(V7)+"m/s,"+df2.format(WaterResistance(Di(P7),V7))+"Pa/m" + 
					"\n"+
					"三种水温差下流量:\n"+
					"3: "+df.format(Flow3)+"CMH,DN"+P23+"@"+df.format(V23)+"m/s,"+df2.format(WaterResistance(Di(P23),V23))+"Pa/m\n"+
					"    阻力系数:"+df.format(WaterResistance(Di(P23),V23)/(500*V23*V23))+",Elbow:"+Elbow(P23)+"\n"+
					"5: "+df.format(Flow5)+"CMH,DN"+P25+"@"+df.format(V25)+"m/s,"+df2.format(WaterResistance(Di(P25),V25))+"Pa/m\n"+
					"7: "+df.format(Flow7)+"CMH,DN"+P27+"@"+df.format(V27)+"m/s,"+df2.format(WaterResistance(Di(P27),V27))+"Pa/m";
	        } else {
				str = "风-V e l o c i t y :" + df.format(Velocity) + "m/s\n"+
						"风-3度温差冷量:" + C/1000 + "kW\n"+
						"系统阻力:" + df.format(Depa) + "Pa/m\n"+
						"阻力系数:" + df.format(Parameter) + ","+
						"Elbow:"+ Elbow(A,B);
				str = str +"\n"+
						"三种水温差下流量:\n"+
						"3: "+df2.format(Flow3)+"CMH,DN"+P3+"@"+df2.format(V3)+"m/s,"+df2.format(WaterResistance(Di(P3),V3))+"Pa/m\n"+
						"    阻力系数:"+df.format(WaterResistance(Di(P3),V3)/(500*V3*V3))+",Elbow:"+Elbow(P3)+"\n"+
						"5: "+df2.format(Flow5)+"CMH,DN"+P5+"@"+df2.format(V5)+"m/s,"+df2.format(WaterResistance(Di(P5),V5))+"Pa/m\n"+
						"7: "+df2.format(Flow7)+"CMH,DN"+P7+"@"+df2.format(V7)+"m/s,"+df2.format(WaterResistance(Di(P7),V7))+"Pa/m" +
						"\n"+
						"三种水温差下流量:\n"+
						"3: "+df2.format(Flow3)+"CMH,DN"+P23+"@"+df2.format(V23)+"m/s,"+df2.format(WaterResistance(Di(P23),V23))+"Pa/m\n"+
						"    阻力系数:"+df.format(WaterResistance(Di(P23),V23)/(500*V23*V23))+",Elbow:"+Elbow(P23)+"\n"+
						"5: "+df2.format(Flow5)+"CMH,DN"+P25+"@"+df2.format(V25)+"m/s,"+df2.format(WaterResistance(Di(P25),V25))+"Pa/m\n"+
						"7: "+df2.format(Flow7)+"CMH,DN"+P27+"@"+df2.format(V27)+"m/s,"+df2.format(WaterResistance(Di(P27),V27))+"Pa/m";
	        }

	        // Amp compares C/1000 for exact equality with its table. An input of 2.5 gives 25 A,
	        // while 3 matches nothing, returns 0 and drops the current from the output.
	        int Current = Amp(C/1000);
	        // For C = 6000, this is sqrt(10) ≈ 3.2 m/s.
	        double ElectricV = Math.sqrt(C/600);
	         
            if (Current > 0){
	        	  str = str + "\n\n"+Current + "A" +"   ---   "+df2.format(ElectricV)+"m/s";
	        } else {
	        	  str = str + "\n\n"+df2.format(ElectricV)+"m/s";
	        }        
	        
			TextView tv = findViewById(R.id.Result);
			tv.setText(str);
 		}
	};
	
	
 /**
  * Returns the first size whose upper bound exceeds Flow. For example, Flow 30 passes 20.6 but not
  * 43.4, giving 32. Flows beyond the last bound return 1000000, which Di and Elbow(int) accept as
  * unlisted values.
  */
 private int Pipe(double Flow){
       int Pipe;
       if (Flow<5.3) Pipe = 15;
       else if (Flow<11.3) Pipe = 20;
       else if (Flow<20.6) Pipe = 25;
       else if (Flow<43.4) Pipe = 32;
       else if (Flow<75.4) Pipe = 40;
       else if (Flow<141.3) Pipe = 50;
       else if (Flow<278.7) Pipe = 65;
       else if (Flow<482.5) Pipe = 80;
       else if (Flow<848.2) Pipe = 100;
       else if (Flow<1472.6) Pipe = 125;
       else if (Flow<2650.7) Pipe = 150;
       else if (Flow<3769.9) Pipe = 200;
       else if (Flow<5890.4) Pipe = 250;
       else if (Flow<8482.2) Pipe = 300;
       else if (Flow<12699.7) Pipe = 350;
       else if (Flow<16587.4) Pipe = 400;
       else if (Flow<20993.4) Pipe = 450;
       else if (Flow<25917.9) Pipe = 500;
       else if (Flow<31360.6) Pipe = 550;
       else if (Flow<37321.7) Pipe = 600;
       else if (Flow<55417.1) Pipe = 700;
       else if (Flow<63617.399999999994) Pipe = 750;
       else if (Flow<72382.46399999999) Pipe = 800;
       else if (Flow<91609.056) Pipe = 900;
       else if (Flow<113097.59999999999) Pipe = 1000;
       else Pipe =1000000;
       return Pipe;
 }

 /**
  * Works like Pipe with different bounds and sizes. It includes 850, has no 550, 700 or 750, and
  * returns 1000000 beyond 117810.
  */
 private int Pipe2(double Flow){
     int Pipe;
     if (Flow<10) Pipe = 15;
     else if (Flow<21) Pipe = 20;
     else if (Flow<40) Pipe = 25;
     else if (Flow<69) Pipe = 32;
     else if (Flow<94) Pipe = 40;
     else if (Flow<178) Pipe = 50;
     else if (Flow<285) Pipe = 65;
     else if (Flow<508) Pipe = 80;
     else if (Flow<1044) Pipe = 100;
     else if (Flow<1896) Pipe = 125;
     else if (Flow<3077) Pipe = 150;
     else if (Flow<5820) Pipe = 200;
     else if (Flow<9150) Pipe = 250;
     else if (Flow<13000) Pipe = 300;
     else if (Flow<15700) Pipe = 350;
     else if (Flow<20500) Pipe = 400;
     else if (Flow<26000) Pipe = 450;
     else if (Flow<32300) Pipe = 500;
     else if (Flow<49200) Pipe = 600;
     else if (Flow<88800) Pipe = 800;
     else if (Flow<100500) Pipe = 850; 
     else if (Flow<112500) Pipe = 900;
     else if (Flow<117810) Pipe = 1000;
     else Pipe =1000000;
     return Pipe;
}

/**
 * Matches sizes exactly. Any size from 550 upward, including 850 and 1000000, comes back
 * unchanged, so it acts as its own inner diameter.
 */
private double Di(double DN){
    double Di;
    if (DN==15) Di = 15.7;
    else if (DN==20) Di = 21.3;
    else if (DN==25) Di = 27.3;
    else if (DN==32) Di = 35.4;
    else if (DN==40) Di = 41.3;
    else if (DN==50) Di = 52.7;
    else if (DN==65) Di = 68.1;
    else if (DN==80) Di = 80.9;
    else if (DN==100) Di = 106.3;
    else if (DN==125) Di = 131.7;
    else if (DN==150) Di = 159.3;
    else if (DN==200) Di = 207.1;
    else if (DN==250) Di = 254.6;
    else if (DN==300) Di = 303.3;
    else if (DN==350) Di = 333.3;
    else if (DN==400) Di = 381.0;
    else if (DN==450) Di = 428.7;
    else if (DN==500) Di = 477.8;
    else Di =DN;
    return Di;
}

 /**
  * The third argument passed to Lamda is 1000*V*b/15.06. The result is the dynamic pressure
  * rho*V²/2, with rho 1.2, times Lamda*1000/b.
  */
 private double AirResistance(double Parameter_b,double Velocity) {
	 double Lamda, Cp, Depa, rou;
	     Lamda = Lamda(0.09, Parameter_b, 1000 * Velocity * Parameter_b / 15.06);
	 	     rou = 1.2; Cp = rou * Velocity * Velocity / 2;
	 	     Depa = Cp * Lamda * 1000 / Parameter_b;
	 	     return Depa;
	}

//空气系统阻力中的阻力系数
 private double Kesai(double Parameter_b, double Velocity) {
	 double Lamda, Th;
	     Lamda = Lamda(0.09, Parameter_b, 1000 * Velocity * Parameter_b / 15.06);
	 	     Th = Lamda * 1000 / Parameter_b;
	 	     return Th;
	}

//沿程摩擦系数
 private double Lamda(double delta, double de, Double Re){
  	 double lamda = (-2 * (Math.log(delta / (3.7 * de) + 2.51 / Re) / Math.log(10))),lamda2;
  	 lamda2 = 1/(lamda*lamda);
        return lamda2;
}
 
//空气管材损耗已经有了Elbow的损耗系数。
 private double Elbow(int W, int H){
	 double L2R; int L2W;
	 L2W = W / H;
	 if (L2W == 1) L2R = 0.21 ;
	 else if (L2W == 2 || L2W == 3) L2R = 0.18 ;
	 else if (L2W == 4) L2R = 0.19 ;
	 else if (L2W == 5) L2R = 0.2 ;
	 else if (L2W == 6) L2R = 0.27 ;
	 else L2R = 0.3 ;
	 return L2R;
	}
    
 /**
  * Matches the size exactly. Any size not listed, including those above 350 and 1000000, gets
  * 0.22.
  */
 private double Elbow(int p) {
	 return (p == 15 ? 2.1 :
             p == 20 ? 1.7 :
             p == 25 ? 1.5 :
             p == 32 ? 1.3 :
             p == 40 ? 1.2 :
             p == 50 ? 1.0 :
             p == 65 ? 0.85 :
             p == 80 ? 0.8 :
             p == 100 ? 0.7 :
             p == 125 ? 0.55 :
             p == 150 ? 0.29 :
             p == 200 ? 0.27 :
             p == 250 ? 0.25 :
             p == 300 ? 0.24 :
             p == 350 ? 0.23 : 0.22);
 }

      //根据管径和流速(Velocity, m/s)，算出单位长度管道阻力
 private double WaterResistance(double Di, double Velocity){
        double r, delta;
             delta = 0.04;
            // r is log10 of the roughness term delta/(3.7*Di) plus 5.74/(1000*Di*V)^0.9. The
            // result grows with V² and shrinks as r² and Di grow.
            r = Math.log(delta / (3.7 * Di) + (5.74 / Math.pow(1000 * Di * Velocity, 0.9))) / Math.log(10);
            return 125000 * Velocity * Velocity / (Math.pow(r, 2) * Di);
      }

	//根据导线截面积（mm^2）返回允许通过的电流（A）
	int Amp (double Cable){
		int Current;
		// The matches are exact double comparisons, so any area not in the list, such as 3 or 2.4,
		// yields 0.
		Current = 	(Cable == 1.5 ? 17 : //1.5
		       	Cable == 2.5 ? 25 : //2.5
		       	Cable == 4 ? 34 :   //4.0
		       	Cable == 6 ? 44 :   //6.0
		       	Cable == 10 ? 62 :  //10
		       	Cable == 16 ? 81 :  //16
		       	Cable == 25 ? 115 : //25
		       	Cable == 35 ? 147 : //35
		       	Cable == 50 ? 177 : //50
		       	Cable == 70 ? 223 : //70
		       	Cable == 95 ? 268 : //95
		       	Cable == 120 ? 309 ://120
		       	Cable == 150 ? 355 ://150
		       	Cable == 185 ? 405 ://185
		       	Cable == 240 ? 478 ://240
		       	Cable == 300 ? 500 ://300
		       	0 ); 
		return Current;
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
}
