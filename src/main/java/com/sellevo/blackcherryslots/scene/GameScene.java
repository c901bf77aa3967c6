/*
 * Runs the slot-machine play screen. It builds a background, a coin icon, three animated reels
 * with hidden win overlays, four buttons and the score labels. Bets move points from lngScore into
 * intBet. Reaching MaxBet, or pressing Spin or Max, picks three weighted symbols, starts the reel
 * animations and locks the buttons. A per-frame update handler waits for the third reel to stop,
 * and then PayMe pays out, clears the bet, unlocks the buttons and saves. blnEnableButtons is the
 * shared flag that gates input, Spin and payout detection, and the Key button opens a separate
 * child-scene dialog.
 */
package com.sellevo.blackcherryslots.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sellevo.blackcherryslots.base.BaseScene;
import com.sellevo.blackcherryslots.manager.HighScores;
import com.sellevo.blackcherryslots.manager.ResourcesManager;
import com.sellevo.blackcherryslots.manager.SceneManager;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GameScene extends BaseScene
{
	
	/**
	 * getNewSymbol's roll ranges end exactly at this bound, so every value from
	 * nextInt(intMaxRnd), which is 0 to 127, falls into one of them.
	 */
	private static final int intMaxRnd = 128; //Upper bound for the random rolls.
	
	//Buttons
	public TiledSprite ButSpin, ButBet, ButMax, Wheel1Win, Wheel2Win, Wheel3Win, ButKey;
	/**
	 * False from the moment Spin starts until PayMe finishes. The Bet, Max and Spin touch
	 * handlers, Spin itself and the per-frame payout check all read it, so it also serves as the
	 * spin-in-progress flag.
	 */
	boolean blnEnableButtons = true;
	/**
	 * Bet cap. addToBet starts a spin as soon as intBet reaches it, and the Max button tops the
	 * bet up to it.
	 */
	private int MaxBet = 3;
	private static final float fltButScale = 1.0f;
	//Score Variables...
	public long lngLastBet = 1;
	private Text scoreText;
	private Text betText;
	private Text winText;
	private Text totText;
	/**
	 * Runs when the coin icon's pulse animation ends. After the two HighScores calls it redraws
	 * the total from lngScore, so the label shows whatever value those calls leave there.
	 */
	IEntityModifier.IEntityModifierListener buttonHeyZapListener = new IEntityModifier.IEntityModifierListener() 
	{
	
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) 
		{
		
		}
	
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
		{
			//Sync the scores here...
			HighScores.getScores();
			HighScores.syncScorefromWeb();
			scoreText.setText("Total: " + String.format("%,d", resourcesManager.lngScore));
		}
	};

	//Wheels
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	/**
	 * Final symbols of the current spin. getNewSymbol only returns 1, 3, 5, 7 or 9, and
	 * calcWinnings compares and multiplies these values once the reels stop.
	 */
	private int intWheelSymbol1;
	private int intWheelSymbol2;
	private int intWheelSymbol3;
	
	@Override
	public void createScene()
	{
		createBackground();
		createHighScores();		
		createWheels();
		createButtons();
		createScore();
		Update();
		
		//Fire up an Ad
		if (resourcesManager.lngScore>10000)
		{
			ShowAd();
		}
		
	}
	
	private void ShowAd()
	{
		ResourcesManager.getInstance().loadads();

	}
	
	private void createScore()
	{
		//Score Text
		scoreText = new Text(75, 380, resourcesManager.font, "Total: 01234567891011", new TextOptions(HorizontalAlign.LEFT), vbom);
		// Anchor (0, 0) makes the given position the label's bottom-left corner, so the text grows
		// to the right from x 75.
		scoreText.setAnchorCenter(0, 0);
		scoreText.setText("Total: " + String.format("%,d", resourcesManager.lngScore));
		attachChild(scoreText);
		
		//Bet Text
		betText = new Text(250, 100, resourcesManager.font, "Bet: 01234567891011", new TextOptions(HorizontalAlign.LEFT), vbom);
		betText.setAnchorCenter(0, 0);
		// Starts at zero; addToBet and ResetBet write the real value after this.
		betText.setText("Bet: 0");
		attachChild(betText);
		
		//Win Text
		winText = new Text(450, 100, resourcesManager.font, "Win: 01234567891011", new TextOptions(HorizontalAlign.LEFT), vbom);
		winText.setAnchorCenter(0, 0);
		winText.setText("Win: 0");
		attachChild(winText);

	}
	
	/**
	 * Registers a handler that polls every frame instead of reacting to an animation-finished
	 * event. It pays out once a bet is staked, the buttons are locked, and reel 3 has stopped.
	 */
	private void Update()
	{
		this.registerUpdateHandler(new IUpdateHandler()
			{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// A frame reporting 300 seconds or more is skipped; the same check simply runs
				// again on the next frame.
				if (pSecondsElapsed < 300)
				{
					if (resourcesManager.intBet > 0)
					{
						if (blnEnableButtons == false)
						{
							// Reel 3 gets the most frames and the longest total delay, so it stops
							// last, and checking it alone means all three reels have stopped.
							// PayMe zeroes intBet, which keeps the next frame from paying again.
							if(wheel3.isAnimationRunning() == false)
							{
								PayMe();
							}
						}
					}
				}
			}
			@Override
			public void reset() 
			{
				
			}
	});
	}
	
	/**
	 * Credits a win. i is the payout worked out in calcWinnings; it is added to the total and
	 * shown in the Win label with thousands separators.
	 */
	private void addToScore(int i) 
	{
		resourcesManager.lngScore += i;
		scoreText.setText("Total: " + String.format("%,d", resourcesManager.lngScore));
		winText.setText("Win: " + String.format("%,d", i));
		resourcesManager.sPlayThree.play();
	}
	
	/**
	 * Moves i points from the total into the bet. The method does not check the balance itself, so
	 * each caller tests lngScore before calling it.
	 */
	private void addToBet(int i)
	{
		resourcesManager.intBet+=i;
		resourcesManager.lngScore-=i;
		scoreText.setText("Total: " + String.format("%,d", resourcesManager.lngScore));
		betText.setText("Bet: " + resourcesManager.intBet);
		// With MaxBet at 3, the third single Bet press starts the spin here without the Spin
		// button.
		if (resourcesManager.intBet >= MaxBet)
		{
			Spin();
		}
	}
	
	
	/**
	 * Called at the start of each spin, so a losing spin leaves the Win label blank instead of
	 * showing the previous win.
	 */
	private void ResetWin()
	{
		winText.setText("");
	}
	
	private void ResetBet()
	{
		resourcesManager.intBet=0;
		betText.setText("Bet: " + resourcesManager.intBet);
	}
	
	/**
	 * Order matters here. calcWinnings multiplies by intBet, so it has to run before ResetBet
	 * zeroes the bet, and enableButtons comes last so no new bet can land during the payout.
	 */
	private void PayMe()
	{
		
		calcWinnings();
		//Reset the bets...
		ResetBet();
		//Re-enable buttons
		enableButtons();
		//Save the player information
		resourcesManager.SavePreferences();
		
	}
	
	/**
	 * At most one payout is made. Three of a kind is tested first, then the pairs in the order
	 * wheels 1-2, 1-3, 2-3. No match pays nothing and shows no animation. Example: 7, 7, 7 with a
	 * bet of 3 pays 7 × 1000 × 3 = 21,000; 5, 3, 5 with a bet of 2 pays 5 × 100 × 2 = 1,000 and
	 * animates wheels 1 and 3.
	 */
	private void calcWinnings()
	{
		
		//Three of a kind pays symbol * 1000 * bet, a pair pays symbol * 100 * bet.
		if (  (intWheelSymbol1==intWheelSymbol2) && (intWheelSymbol2==intWheelSymbol3))
		{
			addToScore((intWheelSymbol1 * 1000) * resourcesManager.intBet); 
			//Show the winning animation
			showWinningAnimation(intWheelSymbol1, intWheelSymbol2, intWheelSymbol3);
		}
		else
		{
			if (intWheelSymbol1==intWheelSymbol2)
			{
				addToScore((intWheelSymbol1 * 100) * resourcesManager.intBet);
				//Show the winning animation
				showWinningAnimation(intWheelSymbol1, intWheelSymbol2, -1);
			}
			else
			{
				if (intWheelSymbol1==intWheelSymbol3)
				{
					addToScore((intWheelSymbol1 * 100) * resourcesManager.intBet);
					//Show the winning animation
					showWinningAnimation(intWheelSymbol1, -1, intWheelSymbol3);
				}
				else
				{
					if (intWheelSymbol2==intWheelSymbol3)
					{
						addToScore((intWheelSymbol2 * 100) * resourcesManager.intBet);
						//Show the winning animation
						showWinningAnimation(-1, intWheelSymbol2, intWheelSymbol3);
					}
				}
			}
		}
		
	}
	
	/**
	 * A value of -1 marks a wheel that did not match. The tile index (s + 1) / 2 - 1 maps symbols
	 * 1, 3, 5, 7, 9 onto cherries tiles 0 to 4; for example, 7 gives 8 / 2 - 1 = 3. Each overlay
	 * gets its own modifier, which grows it from scale 0 over 0.5 s, spins it once over 1 s, then
	 * shrinks it back to 0 so it ends hidden.
	 */
	private void showWinningAnimation(int wheel1, int wheel2, int wheel3) 
	{
		
		SequenceEntityModifier entityModifier1 = new SequenceEntityModifier(new ScaleModifier(0.5f, 0.0f, 1.0f),
				  														   new RotationModifier(1.0f, 0.0f, 360.0f),
				  														   new ScaleModifier(0.5f, 1.0f,0.0f));
		SequenceEntityModifier entityModifier2 = new SequenceEntityModifier(new ScaleModifier(0.5f, 0.0f, 1.0f),
				   new RotationModifier(1.0f, 0.0f, 360.0f),
				   new ScaleModifier(0.5f, 1.0f,0.0f));
		
		SequenceEntityModifier entityModifier3 = new SequenceEntityModifier(new ScaleModifier(0.5f, 0.0f, 1.0f),
				   new RotationModifier(1.0f, 0.0f, 360.0f),
				   new ScaleModifier(0.5f, 1.0f,0.0f));

		//Win on wheel 1
		if (wheel1 > -1)
		{
			Wheel1Win.setCurrentTileIndex( ((wheel1+1) / 2 ) - 1);
			Wheel1Win.registerEntityModifier(entityModifier1);
		}
		
		//Win on wheel 2...
		if (wheel2 > -1)
		{
			Wheel2Win.setCurrentTileIndex( ((wheel2+1) / 2 ) - 1);
			Wheel2Win.registerEntityModifier(entityModifier2);
		}
		
		//Win on wheel 3...
		if (wheel3 > -1)
		{
			Wheel3Win.setCurrentTileIndex( ((wheel3+1) / 2 ) - 1);
			Wheel3Win.registerEntityModifier(entityModifier3);
		}
	}
	
	public int getSymbolTileNumber(int symbol)
	{
		int intReturn=0;
		if  (symbol < resourcesManager.symbols_region.getTileCount()-2)
		{
			intReturn = symbol + 2;
		}
		//Always ends up as tile 3.
		intReturn = 3;
		
		return intReturn;
		
	}
	
	
	/**
	 * Restores full tint and normal scale to Bet, Max and Spin and reopens input. ButKey is never
	 * dimmed here.
	 */
	private void enableButtons()
	{
		blnEnableButtons=true;
		ButBet.setColor(1.0f,1.0f,1.0f);
		ButBet.setScale(fltButScale);
		ButMax.setColor(1.0f,1.0f,1.0f);
		ButMax.setScale(fltButScale);
		ButSpin.setColor(1.0f,1.0f,1.0f);
		ButSpin.setScale(fltButScale);
	}
	
	/**
	 * Dims the three play buttons and clears the flag. When a spin starts from a press, this scale
	 * reset also undoes the 1.2 enlargement the handler set just before.
	 */
	private void disableButtons()
	{
		blnEnableButtons=false;
		ButBet.setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
		ButBet.setScale(fltButScale);
		ButMax.setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
		ButMax.setScale(fltButScale);;
		ButSpin.setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
		ButSpin.setScale(fltButScale);

	}
	
	private void createWheels()
	{
		
		//Position Each wheel at 1/5, 1/2 and 4/5 of the screen width.
		float fltWheelCenterY,fltWheel1CenterX, fltWheel2CenterX, fltWheel3CenterX;
		// Reels sit 20 units above the camera centre; y grows upward in this engine's scene
		// coordinates.
		fltWheelCenterY = camera.getCenterY()+20;
		fltWheel1CenterX = ((camera.getWidth() / 5 ) * 1);
		fltWheel2CenterX = camera.getWidth() / 2;
		fltWheel3CenterX = ((camera.getWidth() / 5 ) * 4);
		
		wheel1 = new AnimatedSprite(fltWheel1CenterX, fltWheelCenterY, resourcesManager.symbols_region, vbom){
			 @Override
			    protected void preDraw(GLState pGLState, Camera pCamera)
			    {
			        super.preDraw(pGLState, pCamera);
			        pGLState.enableDither();
			    }
			};
		
		wheel2 = new AnimatedSprite(fltWheel2CenterX, fltWheelCenterY, resourcesManager.symbols_region, vbom){
			 @Override
			    protected void preDraw(GLState pGLState, Camera pCamera)
			    {
			        super.preDraw(pGLState, pCamera);
			        pGLState.enableDither();
			    }
			};
			
			wheel3 = new AnimatedSprite(fltWheel3CenterX, fltWheelCenterY, resourcesManager.symbols_region, vbom){
				 @Override
				    protected void preDraw(GLState pGLState, Camera pCamera)
				    {
				        super.preDraw(pGLState, pCamera);
				        pGLState.enableDither();
				    }
				};
				
			wheel1.setScale(.95f);
			wheel2.setScale(.95f);
			wheel3.setScale(.95f);

			attachChild(wheel1);
			attachChild(wheel2);
			attachChild(wheel3);
			
			// The win overlays share each reel's position and are attached after the reels, so
			// they draw on top. Scale 0 keeps them invisible until showWinningAnimation grows
			// them.
			Wheel1Win = new TiledSprite(fltWheel1CenterX, fltWheelCenterY, resourcesManager.cherries_region, vbom){
				 @Override
				    protected void preDraw(GLState pGLState, Camera pCamera)
				    {
				        super.preDraw(pGLState, pCamera);
				        pGLState.enableDither();
				    }
				};
				Wheel2Win = new TiledSprite(fltWheel2CenterX, fltWheelCenterY, resourcesManager.cherries_region, vbom){
					 @Override
					    protected void preDraw(GLState pGLState, Camera pCamera)
					    {
					        super.preDraw(pGLState, pCamera);
					        pGLState.enableDither();
					    }
					};
					Wheel3Win = new TiledSprite(fltWheel3CenterX, fltWheelCenterY, resourcesManager.cherries_region, vbom){
						 @Override
						    protected void preDraw(GLState pGLState, Camera pCamera)
						    {
						        super.preDraw(pGLState, pCamera);
						        pGLState.enableDither();
						    }
						};
			Wheel1Win.setScale(0.0f);
			Wheel2Win.setScale(0.0f);
			Wheel3Win.setScale(0.0f);
			
			attachChild(Wheel1Win);
			attachChild(Wheel2Win);
			attachChild(Wheel3Win);
		
	}
	
	
	/**
	 * Puts the coin icon 50 units in from the left and 50 below the top. Registering it as a touch
	 * area is what lets its onAreaTouched run at all.
	 */
	private void createHighScores()
	{
		
		//Create the icon
		Sprite sprHeyZap = new Sprite(50, resourcesManager.camera.getHeight()-50, resourcesManager.coin, vbom){
	        @Override
	        protected void preDraw(GLState pGLState, Camera pCamera)
	        {
	                super.preDraw(pGLState, pCamera);
	                pGLState.enableDither();
	        }
	        @Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Only the release starts the pulse: three scale steps lasting 0.22 s in total,
				// after which the listener refreshes the scores.
				if(pSceneTouchEvent.isActionUp()) 
				{
					SequenceEntityModifier entityModifier = new SequenceEntityModifier( new ScaleModifier(0.09f, 0.5f, 1.5f),
																						new ScaleModifier(0.07f, 0.8f, 1.5f),
																						new ScaleModifier(0.06f, 0.5f, 1.0f,buttonHeyZapListener));
					registerEntityModifier(entityModifier);
				}
				
				return true;
			}
		};
		
		attachChild(sprHeyZap);
		registerTouchArea(sprHeyZap);
		
	}
	
	/**
	 * Lays out four buttons at y 50, spaced at 1/5 to 4/5 of the width: Key, Bet, Max and Spin
	 * from left to right. Each one is a tile of slot_buttons_region, and every handler returns
	 * true, so touches on them are consumed.
	 */
	private void createButtons()
	{
		//Spin Button
		ButSpin = new TiledSprite(4 * (camera.getWidth() / 5), 50, ResourcesManager.getInstance().slot_buttons_region, vbom){
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera)
		    {
		            super.preDraw(pGLState, pCamera);
		            pGLState.enableDither();
		    }
		    @Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
		    	// Disabled buttons still consume the touch. With no bet placed, a total below the
		    	// previous bet is refused the same way.
		    	if ((blnEnableButtons) && ((resourcesManager.intBet > 0) || (resourcesManager.lngScore >= lngLastBet)))
		    	{
					// A press that starts a spin locks the buttons, so the later release fails the
					// check above. The button then keeps the dimmed tint that disableButtons set.
					final int NextAction = pAreaTouchEvent.getAction(); 
					switch (NextAction)
					{
							case TouchEvent.ACTION_DOWN:
								setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
								setScale(1.2f);
								// With no bet placed, the previous bet in lngLastBet is staked
								// first.
								if (resourcesManager.intBet==0)
								{
									// If lngLastBet is 3 or more, addToBet has already started the
									// spin, and the Spin call below returns at its guard.
									addToBet((int) lngLastBet);
								}
								Spin();
								break;
							
							case TouchEvent.ACTION_UP:
								setColor(1.0f,1.0f,1.0f);
								setScale(fltButScale);
								break;
								
							case TouchEvent.ACTION_OUTSIDE:
								setColor(1.0f,1.0f,1.0f);
								setScale(fltButScale);
								break;
					}
		    	}
				return true;
			}
		    
		};
		
		ButSpin.setCurrentTileIndex(0);
		ButSpin.setScale(fltButScale);
		attachChild(ButSpin);
		registerTouchArea(ButSpin);
		
		//Bet Button
		ButBet = new TiledSprite(2 * (camera.getWidth() / 5), 50, ResourcesManager.getInstance().slot_buttons_region, vbom){
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera)
		    {
		            super.preDraw(pGLState, pCamera);
		            pGLState.enableDither();
		    }
		    @Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				
		    	//Check to see if player has points...
		    	
		    	
				final int NextAction = pAreaTouchEvent.getAction(); 
				
				// Each press stakes one point while the total is above zero. The sound plays
				// before addToBet, which may start a spin.
				if ((resourcesManager.lngScore > 0) && (blnEnableButtons))
				{
					switch (NextAction)
					{
					case TouchEvent.ACTION_DOWN:
						setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
						setScale(1.2f);
						resourcesManager.sPlayOne.play();
						addToBet(1);
						break;
					
					case TouchEvent.ACTION_UP:
						setColor(1.0f,1.0f,1.0f);
						setScale(fltButScale);
						break;
						
					case TouchEvent.ACTION_OUTSIDE:
						setColor(1.0f,1.0f,1.0f);
						setScale(fltButScale);
						break;
			        }
				}
				return true;

				}
		    
		};
		
		ButBet.setCurrentTileIndex(1);
		ButBet.setScale(fltButScale);
		attachChild(ButBet);
		registerTouchArea(ButBet);

		//Bet Max Button
		ButMax = new TiledSprite(3 * (camera.getWidth() / 5), 50, ResourcesManager.getInstance().slot_buttons_region, vbom){
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera)
		    {
		            super.preDraw(pGLState, pCamera);
		            pGLState.enableDither();
		    }
			    @Override
				public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					final int NextAction = pAreaTouchEvent.getAction(); 
					// Offered only while the bet is under the cap and the total covers the rest.
					// For example, with nothing staked and 2 points, the 3 needed isn't covered,
					// so the press does nothing.
					if ((resourcesManager.intBet < MaxBet) && (resourcesManager.lngScore >= MaxBet - resourcesManager.intBet) && (blnEnableButtons))
					{
						switch (NextAction)
						{
								case TouchEvent.ACTION_DOWN:
									setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
									setScale(1.2f);
									// Tops the bet up to MaxBet, if the total covers it: with 1
									// already staked, 2 more are added.
									int i = MaxBet - resourcesManager.intBet;
									resourcesManager.sPlayThree.play();
									addToBet(i);
									Spin();
									break;
								
								case TouchEvent.ACTION_UP:
									setColor(1.0f,1.0f,1.0f);
									setScale(fltButScale);
									break;
									
								case TouchEvent.ACTION_OUTSIDE:
									setColor(1.0f,1.0f,1.0f);
									setScale(fltButScale);
									break;
						}
		    	}
			return true;
		}
		    
		};
	
		ButMax.setCurrentTileIndex(2);
		ButMax.setScale(fltButScale);
		attachChild(ButMax);
		registerTouchArea(ButMax);
		
		//Key Button
				ButKey = new TiledSprite( ((camera.getWidth() /5) *1), 50, ResourcesManager.getInstance().slot_buttons_region, vbom){
				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera)
				    {
				            super.preDraw(pGLState, pCamera);
				            pGLState.enableDither();
				    }
				    @Override
					public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
					{
						// This handler does not read blnEnableButtons, so the key dialog can open
						// while the reels are turning.
						final int NextAction = pAreaTouchEvent.getAction(); 
							switch (NextAction)
							{
							case TouchEvent.ACTION_DOWN:
								setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
								setScale(1.2f);
								showKeyDialog();
								break;
							
							case TouchEvent.ACTION_UP:
								setColor(1.0f,1.0f,1.0f);
								setScale(fltButScale);
								break;
								
							case TouchEvent.ACTION_OUTSIDE:
								setColor(1.0f,1.0f,1.0f);
								setScale(fltButScale);
								break;
					        }
					
						return true;

						}
				    
				};
				
				ButKey.setCurrentTileIndex(4);
				ButKey.setScale(fltButScale);
				attachChild(ButKey);
				registerTouchArea(ButKey);
		
	}
	

	
	@Override
	public void onBackKeyPressed()
	{
		// Back leaves this scene for the menu through SceneManager, passing the engine the switch
		// needs.
		SceneManager.getInstance().loadMenuScene(engine);
	}
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}
	
	@Override
	public void disposeScene()
	{
	}
	
	/**
	 * Starts a spin. It records the stake, locks the buttons and picks all three final symbols up
	 * front, then launches the reel animations. The payout comes later, from the update handler
	 * through PayMe.
	 */
	public void Spin()
	{
		
		// A spin already under way is not started again: addToBet spins on reaching MaxBet,
		// before Spin and Max call this too.
		if (blnEnableButtons == false)
		{
			return;
		}
		ResetWin();
		lngLastBet = resourcesManager.intBet;
		disableButtons();
		resourcesManager.sSpin.play();
		// n is the tile count minus 2, the number of frames in one turn of a reel. The reels get
		// 2n, 3n and 4n frames, so they stop from left to right.
		int intLoops = resourcesManager.symbols_region.getTileCount()-2;
		
		//Scramble all the wheels...
		Random r = new Random();
		r.nextInt(intMaxRnd);
		
		intWheelSymbol1 = getNewSymbol(r.nextInt(intMaxRnd));
		intWheelSymbol2 = getNewSymbol(r.nextInt(intMaxRnd));
		intWheelSymbol3 = getNewSymbol(r.nextInt(intMaxRnd));

		//Spin the wheels...
		SpinWheel(wheel1,intLoops * 2 ,intWheelSymbol1);
		SpinWheel(wheel2,intLoops * 3 ,intWheelSymbol2);
		SpinWheel(wheel3,intLoops * 4 ,intWheelSymbol3);
	
		
	}
	
	/**
	 * Weighted pick from a roll of 0 to 127. Symbol 1 comes up 45 times in 128, 3 comes up 29 (25
	 * plus 4), 5 comes up 28, 7 comes up 16 and 9 comes up 10. For example, a roll of 100 passes
	 * 45, 70 and 98, stops below 114, and gives 7.
	 */
	private int getNewSymbol(int randSymbol)
	{
		int symbol = 1;
		//Roll ranges:
				//0-44 give symbol 1
				//45-69 give symbol 3
				//70-97 give symbol 5
				//98-113 give symbol 7
				//114-123 give symbol 9
				//124-127 give symbol 3
				
				if (randSymbol >=45)
				{
					if (randSymbol < 70)
					{
						symbol = 3;
					}
					else
					{
						if (randSymbol < 98)
						{
							symbol = 5;
						}
						else
						{
							if (randSymbol < 114)
							{
								symbol = 7;
							}
							else
							{
								if (randSymbol < 124)
								{
									symbol = 9;
								}
								else
									if (randSymbol < intMaxRnd)
								{
									symbol = 3;
								}
							}
						}
					}
				}
		
		return symbol;
	}
	
	/**
	 * Builds a non-looping frame list where frame i shows tile (i + s) mod n. Since intLoops is a
	 * multiple of n, the last frame is (s - 1) mod n; for example, symbol 5 stops on tile 4. Frame
	 * i lasts i × 5 ms, so the first frame shows for 0 ms and each later one lingers longer, which
	 * makes the reel slow down. Reel 1, with 2n frames, runs 5 × 2n(2n - 1) / 2 ms in total.
	 */
	private void SpinWheel(AnimatedSprite asWheel, int intLoops, int randSymbol)
	{
		
		int[] nums = new int[intLoops];
		long[] delays = new long[intLoops];

		for (int i = 0; i < nums.length; i++)
		{
			nums[i] = (i + randSymbol) % (resourcesManager.symbols_region.getTileCount()-2);
			delays[i] = i * 5;
		}
		
		
		asWheel.animate(delays, nums, false);
				
		
	}
	
	
	private void showDialogBox( )
	{
	  // Android dialogs have to be built on the UI thread, while scene code runs on the engine
	  // thread, so the builder is posted there with runOnUiThread.
	  ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() 
	  {
	      @Override
	      public void run() 
	      {
	    	  AlertDialog.Builder builder1 = new AlertDialog.Builder(resourcesManager.activity);
				builder1.setMessage("Do you Really want to quit?");
				builder1.setCancelable(true);
				// Both the Yes and No buttons only cancel the dialog.
				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								}
						});
				builder1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert11 = builder1.create();
				alert11.show();
	      }
	  });
	 }
	
	/**
	 * Lays a child scene over the game, holding the key image and three half-scale buttons. The
	 * modifier moves the whole child scene from y 0 to the camera centre over 1 s, carrying its
	 * children with it: the buttons start at y -200 and end 200 below the centre. Turning the
	 * background off keeps the game visible underneath. Only No closes the dialog, with
	 * clearChildScene on release.
	 */
	private void showKeyDialog()
	{
		final Scene dialogYesNo = new Scene();
		final Sprite mDialog = new Sprite(camera.getCenterX(),0,resourcesManager.key_region, vbom);
		dialogYesNo.attachChild(mDialog);
		
		TiledSprite mYes = new TiledSprite(camera.getCenterX()+100,-200, ResourcesManager.getInstance().buttons_region, vbom)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				final int NextAction = pAreaTouchEvent.getAction(); 
				switch (NextAction)
				{
					// This button acts on press, not on release like the other two. Saving first
					// writes the flag before control passes to gotoReview, and the dialog stays
					// open afterwards.
					case TouchEvent.ACTION_DOWN:
						this.setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
						resourcesManager.intAppReview = 1;//No longer ask for a review
						resourcesManager.SavePreferences();
						//Go to the review page
						resourcesManager.gotoReview();

						break;
				}
				return true;
			}
			
		};
		
		
		TiledSprite mNo = new TiledSprite(camera.getCenterX()-100,-200, ResourcesManager.getInstance().buttons_region, vbom)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				final int NextAction = pAreaTouchEvent.getAction(); 
				
				switch (NextAction)
				{
					case TouchEvent.ACTION_DOWN:
						this.setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
						break;
					case TouchEvent.ACTION_UP:
						resourcesManager.sPlayTwo.play();
						clearChildScene();
						break;
				}
				return true;
			}
			
		};
		
		TiledSprite mApps = new TiledSprite(camera.getCenterX(),-200, ResourcesManager.getInstance().buttons_region, vbom)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				final int NextAction = pAreaTouchEvent.getAction(); 
				
				switch (NextAction)
				{
					case TouchEvent.ACTION_DOWN:
						this.setColor(.7058823529411764705882352941176f,.7058823529411764705882352941176f,.7058823529411764705882352941176f);
						break;
					// Plays the sound, then hands off to a ResourcesManager navigation call
					// without closing the dialog.
					case TouchEvent.ACTION_UP:
						resourcesManager.sPlayTwo.play();
						resourcesManager.gotoSellevoApps();
						break;
				}
				return true;
			}
			
		};

		mYes.setScale(.5f);
		mNo.setScale(.5f);
		mApps.setScale(.5f);
		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);
		mApps.setCurrentTileIndex(3);
		
		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		dialogYesNo.attachChild(mApps);
		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);
		dialogYesNo.registerTouchArea(mApps);

		SequenceEntityModifier mod = new SequenceEntityModifier(
				new MoveYModifier(1, 0, camera.getCenterY(),
						EaseBackInOut.getInstance()));

		dialogYesNo.registerEntityModifier(mod);
		
		// Without this, the child scene's own background would be drawn over the game scene
		// beneath it.
		dialogYesNo.setBackgroundEnabled(false);
		
		//Set the scene in play...
		setChildScene(dialogYesNo);
	}
	
	
	private void createBackground()
	{
		
		// Centres the background at (400, 240), then sizes it to the camera's width and height.
		Sprite sprBackground = new Sprite(400,240,resourcesManager.background_region, vbom){
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera)
            {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
		sprBackground.setSize(camera.getWidth(), camera.getHeight());
		
		
		attachChild(sprBackground);
	}

}
