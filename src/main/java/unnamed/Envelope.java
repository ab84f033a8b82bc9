/*
 * Plays one voice over a SampleBuffer. A read offset with 8 fractional bits moves by a signed
 * direction each step, and it can loop between depth and peak, either by wrapping or by bouncing.
 * The voice unlinks itself when the offset runs off either end of the data. Alongside this,
 * valueX, valueY and valueZ ramp linearly toward targets built from position and pitch through
 * MapLoader.applyOpacity and Curve.evaluate. The glide and settle methods set the slopes and step
 * count, the advance methods move both the ramp and the offset, and recalcTargets snaps the values
 * exactly once a ramp ends. Every non-abstract public method is synchronized on the instance, so
 * such calls on one voice run one at a time.
 */
package unnamed;

/**
 * Abstract leaf node in the AudioNode tree. Subclasses supply the three rendering methods, while
 * this class owns the offset, loop and ramp state. Every tree accessor here returns null, so the
 * node never exposes children or siblings of its own.
 */
public abstract class Envelope extends AudioNode {

    /**
     * Second argument, with position, to the target functions. getPitch and its copies report any
     * negative value as -1.
     */
    int pitch;
    /**
     * Signed change of offset per step: the sign is the play direction and the magnitude is the
     * rate. With 8 fractional bits in offset, a magnitude of 256 moves one whole sample per step.
     * Bounces flip the sign.
     */
    int direction;
    /**
     * Ramped value whose target is Curve.evaluate of position and pitch; slopeZ moves it while a
     * ramp runs.
     */
    int valueZ;
    /**
     * Steps left in the current ramp. Zero means no ramp is running, which is what isRunning,
     * isBusy, isActive and hasSteps report.
     */
    int stepsLeft;
    /**
     * Ramped value whose target is position itself. getLevel and its copies derive the output
     * level from it, shifted right by 6.
     */
    int valueX;
    /**
     * Per-step increments for valueX, valueY and valueZ. The glide, settle and advanceTo-style
     * methods set them, and the advance methods apply them times the step count.
     */
    int slopeX;
    int slopeY;
    int slopeZ;
    /**
     * Ramped value whose target is MapLoader.applyOpacity of position and pitch.
     */
    int valueY;
    /**
     * Loop mode by sign: negative loops forever, zero plays through once, and positive counts the
     * wraps or bounces still allowed. The advance methods force it to zero whenever the loop
     * window is empty.
     */
    int loopCount;
    /**
     * Read position with 8 fractional bits, so sample i sits at i << 8. Playback is valid from 0
     * up to, but not including, getLength() << 8; parked values outside that range mean the voice
     * has stopped.
     */
    int offset;
    /**
     * True makes the loop bounce between the bounds and reverse direction each time; false makes
     * the offset wrap from one bound to the other.
     */
    boolean looping;
    /**
     * Loop end in whole samples; highBound is peak << 8 and is exclusive.
     */
    int peak;
    /**
     * Loop start in whole samples; lowBound is depth << 8.
     */
    int depth;
    /**
     * Ramp target. Integer.MIN_VALUE marks a fade to zero that unlinks the voice when its ramp
     * completes, and the position getters report that marker as 0.
     */
    int position;

    /**
     * Package-private, so only classes in this package can extend the class.
     */
    Envelope() {
    }

    /**
     * The voice has ended: it leaves the list that mixes it.
     */
    final void onFinished(int guard) {
        // Unlinking is the only effect and the argument is ignored. Callers keep running
        // afterwards, so code after a call still updates fields of the detached voice.
        this.unlink();
    }

    /**
     * Rendering is left to subclasses, which read the offset, direction, loop and ramp fields of
     * this class.
     */
    @Override
    public abstract void mix(int[] buffer, int offset, int length);

    public abstract void renderIntoBuffer(int[] buffer, int offset, int length);

    public abstract void renderIntoRange(int[] buffer, int offset, int length);

    /**
     * Moves the voice by delta steps without rendering: first the ramp, then the sample offset
     * with its loop handling. Most loop paths return as soon as the offset lies inside the window.
     * The final range check runs only when loopCount is zero or a finite loop has spent its count.
     */
    public final synchronized void advanceDelta(int delta) {
        // The ramp phase runs only while a ramp is active.
        if (stepsLeft * 1010441659 > 0) {
            // A step that reaches or passes the end of the ramp completes it; a shorter step moves
            // every value by its slope times delta.
            if (delta >= stepsLeft * 1010441659) {
                // A fade to zero ends the voice here: the values are zeroed, the voice is
                // unlinked, and delta is cut to the steps that were left. Example: with stepsLeft
                // 10 and delta 64, the offset below moves only 10 * direction.
                if (Integer.MIN_VALUE == 985199285 * position) {
                    position = 0;
                    valueZ = 0;
                    valueY = 0;
                    valueX = 0;
                    onFinished(907957196);
                    delta = stepsLeft * 1010441659;
                }

                // recalcTargets removes the rounding left by integer slopes, so the values land
                // exactly on their targets. After a fade, position is already 0 at this point, so
                // the values stay zero-targeted.
                stepsLeft = 0;
                recalcTargets(2022576540);
            } else {
                // Linear step: with slopeX -2 and delta 5, valueX drops by 10. stepsLeft drops by
                // delta and stays positive, because this branch needs delta below it.
                valueX += 1333631595 * (slopeX * -1360711531 * delta);
                valueY += 1300944299 * (delta * (slopeY * -1630465073));
                valueZ += -936569069 * (delta * (2016528869 * slopeZ));
                stepsLeft -= 1857101683 * delta;
            }
        }

        // Bounds in the same fixed-point form as offset. Example: depth 1, peak 5 and a 100-sample
        // buffer give lowBound 256, highBound 1280, span 1024 and limit 25600.
        int lowBound = this.depth * 938934185 << 8;
        int highBound = 1177278423 * peak << 8;
        int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
        int span = highBound - lowBound;

        // An empty or inverted window turns looping off for good, because loopCount stays zero
        // afterwards.
        if (span <= 0) {
            loopCount = 0;
        }

        // An offset parked before the start stops the voice if it still points backward or has
        // zero rate; otherwise playback restarts at sample 0.
        if (397789611 * offset < 0) {
            if (-274099873 * direction <= 0) {
                resetSteps(-1712060206);
                onFinished(-348241059);
                return;
            }

            offset = 0;
        }

        // At or past the end, a forward or zero rate stops the voice, and a backward rate restarts
        // at limit - 1, the last fractional position inside the data.
        if (offset * 397789611 >= limit) {
            if (direction * -274099873 >= 0) {
                resetSteps(-2059688649);
                onFinished(-1770309955);
                return;
            }

            offset = (limit - 1) * 1861675267;
        }

        // Offset advance. Example: direction 384 and delta 2 move 768, three whole samples.
        offset += delta * (direction * -274099873) * 1861675267;

        // a negative loop count repeats forever; looping bounces between the bounds, otherwise the offset wraps
        if (loopCount * 427619497 < 0) {
            // Bounce: an offset past a bound is reflected into the window about that bound and the
            // direction flips. Example: with lowBound 256 and highBound 1280, offset 1300 becomes
            // 2 * 1280 - 1 - 1300 = 1259, now moving backward.
            if (looping) {
                // A backward voice first reflects off lowBound, then falls into the loop below in
                // case the reflection overshot highBound.
                if (direction * -274099873 < 0) {
                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    // Reflection about lowBound: offset 200 becomes 256 + 256 - 1 - 200 = 311, now
                    // moving forward.
                    offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                    direction = -(direction * 1);
                }

                // Repeated reflection covers a step longer than the window. Each pass reflects off
                // highBound and, if that lands below lowBound, off lowBound again, until the
                // offset falls inside.
                while (offset * 397789611 >= highBound) {
                    offset = 1861675267 * (highBound + highBound - 1 - 397789611 * offset);
                    direction = -(direction * 1);

                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - 397789611 * offset) * 1861675267;
                    direction = -(direction * 1);
                }
            } else if (direction * -274099873 < 0) {
                if (397789611 * offset >= lowBound) {
                    return;
                }

                offset = 1861675267 * (highBound - 1 - (highBound - 1 - offset * 397789611) % span);
            } else {
                if (397789611 * offset < highBound) {
                    return;
                }

                offset = 1861675267 * ((397789611 * offset - lowBound) % span + lowBound);
            }
        } else {
            // Finite loop: once the count is spent, the offset is left to run off the sample, and
            // the end check below stops the voice.
            if (loopCount * 427619497 > 0) {
                if (!looping) {
                    if (-274099873 * direction < 0) {
                        if (offset * 397789611 >= lowBound) {
                            return;
                        }

                        // Whole spans needed to bring the offset back to lowBound or above. The
                        // result is at least 1, because offset is below lowBound. Example: offset
                        // 200 gives (1279 - 200) / 1024 = 1.
                        int whole = (highBound - 1 - 397789611 * offset) / span;

                        // If enough loops remain, wrap and spend that many loops.
                        if (whole < 427619497 * loopCount) {
                            offset += span * whole * 1861675267;
                            loopCount -= 1168699289 * whole;
                            return;
                        }

                        // Otherwise spend every remaining loop. The offset may still sit below
                        // lowBound, and it keeps running toward the start.
                        offset += 427619497 * loopCount * span * 1861675267;
                        loopCount = 0;
                    } else {
                        if (397789611 * offset < highBound) {
                            return;
                        }

                        // Forward counterpart. Example: offset 2400 gives (2400 - 256) / 1024 = 2;
                        // with loopCount 3 the offset becomes 352 and loopCount becomes 1.
                        int whole = (397789611 * offset - lowBound) / span;

                        if (whole < 427619497 * loopCount) {
                            offset -= 1861675267 * (span * whole);
                            loopCount -= whole * 1168699289;
                            return;
                        } else {
                            // The last loops are spent; the offset continues past highBound toward
                            // the end of the data.
                            offset -= 1861675267 * (span * (loopCount * 427619497));
                            loopCount = 0;
                        }
                    }
                } else {
                    // Bounce with a count: each reflection spends one loop. When the count reaches
                    // zero, the reflected offset and flipped direction stand, and no bounds apply
                    // any more.
                    bounce: {
                        if (direction * -274099873 < 0) {
                            if (397789611 * offset >= lowBound) {
                                return;
                            }

                            offset = 1861675267 * (lowBound + lowBound - 1 - 397789611 * offset);
                            direction = -(direction * 1);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                // The count is spent after reflecting off lowBound, so the
                                // do-while is skipped.
                                break bounce;
                            }
                        }

                        // Each pass handles one overshoot past highBound and, if still needed, one
                        // past lowBound, checking the count after each reflection.
                        do {
                            if (offset * 397789611 < highBound) {
                                return;
                            }

                            offset = (highBound + highBound - 1 - 397789611 * offset) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break;
                            }

                            if (offset * 397789611 >= lowBound) {
                                return;
                            }

                            offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                        } while (0 != 427619497 * loopCount);
                    }
                }
            }

            // End check for play-once and spent loops. Running off the start backward parks the
            // offset at -1, and running off the end forward parks it at limit. In both cases any
            // ramp ends and the voice unlinks, so isOffsetOutside then reports true.
            if (-274099873 * direction < 0) {
                if (offset * 397789611 < 0) {
                    offset = -1861675267;
                    resetSteps(-2002481483);
                    onFinished(-3500217);
                }
            } else if (offset * 397789611 >= limit) {
                // Parking exactly at limit lets the next advance stop the voice again through the
                // range check above.
                offset = 1861675267 * limit;
                resetSteps(-2043416578);
                onFinished(208983017);
            }
        }
    }

    @Override
    public final synchronized void skip(int delta) {
        try {
            // Ramp phase as in advanceDelta: a completed fade cuts delta to the remaining steps
            // and unlinks the voice.
            if (stepsLeft * 1010441659 > 0) {
                if (delta >= stepsLeft * 1010441659) {
                    if (Integer.MIN_VALUE == 985199285 * position) {
                        position = 0;
                        valueZ = 0;
                        valueY = 0;
                        valueX = 0;
                        onFinished(1500911669);
                        delta = stepsLeft * 1010441659;
                    }

                    stepsLeft = 0;
                    recalcTargets(-1129712900);
                } else {
                    valueX += 1333631595 * (slopeX * -1360711531 * delta);
                    valueY += 1300944299 * (delta * (this.slopeY * -1630465073));
                    valueZ += -936569069 * (delta * (2016528869 * slopeZ));
                    stepsLeft -= 1857101683 * delta;
                }
            }

            // Same fixed-point bounds as advanceDelta.
            int lowBound = this.depth * 938934185 << 8;
            int highBound = 1177278423 * peak << 8;
            int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
            int span = highBound - lowBound;

            if (span <= 0) {
                loopCount = 0;
            }

            if (397789611 * offset < 0) {
                if (-274099873 * direction <= 0) {
                    resetSteps(-1813528013);
                    onFinished(-396318467);
                    return;
                }

                offset = 0;
            }

            if (offset * 397789611 >= limit) {
                if (direction * -274099873 >= 0) {
                    resetSteps(-2018806705);
                    onFinished(-433324747);
                    return;
                }

                offset = (limit - 1) * 1861675267;
            }

            offset += delta * (direction * -274099873) * 1861675267;

            // Loop handling is line for line that of advanceDelta.
            if (loopCount * 427619497 < 0) {
                if (looping) {
                    if (direction * -274099873 < 0) {
                        if (offset * 397789611 >= lowBound) {
                            return;
                        }

                        offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                        direction = -(direction * 1);
                    }

                    while (offset * 397789611 >= highBound) {
                        offset = 1861675267 * (highBound + highBound - 1 - 397789611 * offset);
                        direction = -(direction * 1);

                        if (offset * 397789611 >= lowBound) {
                            return;
                        }

                        offset = (lowBound + lowBound - 1 - 397789611 * offset) * 1861675267;
                        direction = -(direction * 1);
                    }
                } else if (direction * -274099873 < 0) {
                    if (397789611 * offset >= lowBound) {
                        return;
                    }

                    offset = 1861675267 * (highBound - 1 - (highBound - 1 - offset * 397789611) % span);
                } else {
                    if (397789611 * offset < highBound) {
                        return;
                    }

                    offset = 1861675267 * ((397789611 * offset - lowBound) % span + lowBound);
                }
            } else {
                if (loopCount * 427619497 > 0) {
                    if (!looping) {
                        if (-274099873 * direction < 0) {
                            if (offset * 397789611 >= lowBound) {
                                return;
                            }

                            int whole = (highBound - 1 - 397789611 * offset) / span;

                            if (whole < 427619497 * loopCount) {
                                offset += span * whole * 1861675267;
                                loopCount -= 1168699289 * whole;
                                return;
                            }

                            offset += 427619497 * loopCount * span * 1861675267;
                            loopCount = 0;
                        } else {
                            if (397789611 * offset < highBound) {
                                return;
                            }

                            int whole = (397789611 * offset - lowBound) / span;

                            if (whole < 427619497 * loopCount) {
                                offset -= 1861675267 * (span * whole);
                                loopCount -= whole * 1168699289;
                                return;
                            } else {
                                offset -= 1861675267 * (span * (loopCount * 427619497));
                                loopCount = 0;
                            }
                        }
                    } else {
                        bounce: {
                            if (direction * -274099873 < 0) {
                                if (397789611 * offset >= lowBound) {
                                    return;
                                }

                                offset = 1861675267 * (lowBound + lowBound - 1 - 397789611 * offset);
                                direction = -(direction * 1);
                                loopCount -= 1168699289;
                                if (0 == 427619497 * loopCount) {
                                    break bounce;
                                }
                            }

                            do {
                                if (offset * 397789611 < highBound) {
                                    return;
                                }

                                offset = (highBound + highBound - 1 - 397789611 * offset) * 1861675267;
                                direction = -(1 * direction);
                                loopCount -= 1168699289;
                                if (0 == 427619497 * loopCount) {
                                    break;
                                }

                                if (offset * 397789611 >= lowBound) {
                                    return;
                                }

                                offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                                direction = -(1 * direction);
                                loopCount -= 1168699289;
                            } while (0 != 427619497 * loopCount);
                        }
                    }
                }

                // End check as in advanceDelta: parks the offset at -1 or limit and unlinks the
                // voice.
                if (-274099873 * direction < 0) {
                    if (offset * 397789611 < 0) {
                        offset = -1861675267;
                        resetSteps(-2066167554);
                        onFinished(2078676082);
                    }
                } else if (offset * 397789611 >= limit) {
                    offset = 1861675267 * limit;
                    resetSteps(-1723067781);
                    onFinished(569333800);
                }
            }
        } catch (RuntimeException ex) {
            // The label passed to ExceptionWrapper.wrap is a fixed string for this method; each
            // catch block in the class follows this pattern.
            throw ExceptionWrapper.wrap(ex, "aiq.o(" + ')');
        }
    }

    /**
     * Identical to advanceDelta. The five advance methods share one algorithm, so a change to the
     * ramp or loop rules must be made in each copy to keep them alike.
     */
    public final synchronized void advanceSamples(int samples) {
        if (stepsLeft * 1010441659 > 0) {
            if (samples >= stepsLeft * 1010441659) {
                if (Integer.MIN_VALUE == 985199285 * position) {
                    position = 0;
                    valueZ = 0;
                    valueY = 0;
                    valueX = 0;
                    onFinished(-1348106918);
                    // As in advanceDelta, samples is cut to the remaining ramp steps only when a
                    // fade ends the voice.
                    samples = stepsLeft * 1010441659;
                }

                stepsLeft = 0;
                recalcTargets(-807086855);
            } else {
                valueX += 1333631595 * (slopeX * -1360711531 * samples);
                valueY += 1300944299 * (samples * (slopeY * -1630465073));
                valueZ += -936569069 * (samples * (2016528869 * slopeZ));
                stepsLeft -= 1857101683 * samples;
            }
        }

        int lowBound = this.depth * 938934185 << 8;
        int highBound = 1177278423 * peak << 8;
        int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
        int span = highBound - lowBound;

        if (span <= 0) {
            loopCount = 0;
        }

        if (397789611 * offset < 0) {
            if (-274099873 * direction <= 0) {
                resetSteps(-1802510417);
                onFinished(-484168964);
                return;
            }

            offset = 0;
        }

        if (offset * 397789611 >= limit) {
            if (direction * -274099873 >= 0) {
                resetSteps(-2095467650);
                onFinished(1646956945);
                return;
            }

            offset = (limit - 1) * 1861675267;
        }

        offset += samples * (direction * -274099873) * 1861675267;

        // Loop handling as in advanceDelta; the worked examples there apply here too.
        if (loopCount * 427619497 < 0) {
            if (looping) {
                if (direction * -274099873 < 0) {
                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                    direction = -(direction * 1);
                }

                while (offset * 397789611 >= highBound) {
                    offset = 1861675267 * (highBound + highBound - 1 - 397789611 * offset);
                    direction = -(direction * 1);

                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - 397789611 * offset) * 1861675267;
                    direction = -(direction * 1);
                }
            } else if (direction * -274099873 < 0) {
                if (397789611 * offset >= lowBound) {
                    return;
                }

                offset = 1861675267 * (highBound - 1 - (highBound - 1 - offset * 397789611) % span);
            } else {
                if (397789611 * offset < highBound) {
                    return;
                }

                offset = 1861675267 * ((397789611 * offset - lowBound) % span + lowBound);
            }
        } else {
            if (loopCount * 427619497 > 0) {
                if (!looping) {
                    if (-274099873 * direction < 0) {
                        if (offset * 397789611 >= lowBound) {
                            return;
                        }

                        int whole = (highBound - 1 - 397789611 * offset) / span;

                        if (whole < 427619497 * loopCount) {
                            offset += span * whole * 1861675267;
                            loopCount -= 1168699289 * whole;
                            return;
                        }

                        offset += 427619497 * loopCount * span * 1861675267;
                        loopCount = 0;
                    } else {
                        if (397789611 * offset < highBound) {
                            return;
                        }

                        int whole = (397789611 * offset - lowBound) / span;

                        if (whole < 427619497 * loopCount) {
                            offset -= 1861675267 * (span * whole);
                            loopCount -= whole * 1168699289;
                            return;
                        } else {
                            offset -= 1861675267 * (span * (loopCount * 427619497));
                            loopCount = 0;
                        }
                    }
                } else {
                    bounce: {
                        if (direction * -274099873 < 0) {
                            if (397789611 * offset >= lowBound) {
                                return;
                            }

                            offset = 1861675267 * (lowBound + lowBound - 1 - 397789611 * offset);
                            direction = -(direction * 1);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break bounce;
                            }
                        }

                        do {
                            if (offset * 397789611 < highBound) {
                                return;
                            }

                            offset = (highBound + highBound - 1 - 397789611 * offset) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break;
                            }

                            if (offset * 397789611 >= lowBound) {
                                return;
                            }

                            offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                        } while (0 != 427619497 * loopCount);
                    }
                }
            }

            if (-274099873 * direction < 0) {
                if (offset * 397789611 < 0) {
                    offset = -1861675267;
                    resetSteps(-2078658625);
                    onFinished(-360175117);
                }
            } else if (offset * 397789611 >= limit) {
                offset = 1861675267 * limit;
                resetSteps(-1721632654);
                onFinished(540234438);
            }
        }
    }

    /**
     * Identical to advanceDelta under another name.
     */
    public final synchronized void advanceTicks(int ticks) {
        if (stepsLeft * 1010441659 > 0) {
            if (ticks >= stepsLeft * 1010441659) {
                if (Integer.MIN_VALUE == 985199285 * position) {
                    position = 0;
                    valueZ = 0;
                    valueY = 0;
                    valueX = 0;
                    onFinished(-1829626507);
                    ticks = stepsLeft * 1010441659;
                }

                stepsLeft = 0;
                recalcTargets(-1512386255);
            } else {
                valueX += 1333631595 * (slopeX * -1360711531 * ticks);
                valueY += 1300944299 * (ticks * (slopeY * -1630465073));
                valueZ += -936569069 * (ticks * (2016528869 * slopeZ));
                stepsLeft -= 1857101683 * ticks;
            }
        }

        int lowBound = this.depth * 938934185 << 8;
        int highBound = 1177278423 * peak << 8;
        int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
        int span = highBound - lowBound;

        if (span <= 0) {
            loopCount = 0;
        }

        if (397789611 * offset < 0) {
            if (-274099873 * direction <= 0) {
                resetSteps(-2065493789);
                onFinished(1844749179);
                return;
            }

            offset = 0;
        }

        if (offset * 397789611 >= limit) {
            if (direction * -274099873 >= 0) {
                resetSteps(-1703472427);
                onFinished(2057754138);
                return;
            }

            offset = (limit - 1) * 1861675267;
        }

        offset += ticks * (direction * -274099873) * 1861675267;

        // Loop handling as in advanceDelta.
        if (loopCount * 427619497 < 0) {
            if (looping) {
                if (direction * -274099873 < 0) {
                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                    direction = -(direction * 1);
                }

                while (offset * 397789611 >= highBound) {
                    offset = 1861675267 * (highBound + highBound - 1 - 397789611 * offset);
                    direction = -(direction * 1);

                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - 397789611 * offset) * 1861675267;
                    direction = -(direction * 1);
                }
            } else if (direction * -274099873 < 0) {
                if (397789611 * offset >= lowBound) {
                    return;
                }

                offset = 1861675267 * (highBound - 1 - (highBound - 1 - offset * 397789611) % span);
            } else {
                if (397789611 * offset < highBound) {
                    return;
                }

                offset = 1861675267 * ((397789611 * offset - lowBound) % span + lowBound);
            }
        } else {
            if (loopCount * 427619497 > 0) {
                if (!looping) {
                    if (-274099873 * direction < 0) {
                        if (offset * 397789611 >= lowBound) {
                            return;
                        }

                        int whole = (highBound - 1 - 397789611 * offset) / span;

                        if (whole < 427619497 * loopCount) {
                            offset += span * whole * 1861675267;
                            loopCount -= 1168699289 * whole;
                            return;
                        }

                        offset += 427619497 * loopCount * span * 1861675267;
                        loopCount = 0;
                    } else {
                        if (397789611 * offset < highBound) {
                            return;
                        }

                        int whole = (397789611 * offset - lowBound) / span;

                        if (whole < 427619497 * loopCount) {
                            offset -= 1861675267 * (span * whole);
                            loopCount -= whole * 1168699289;
                            return;
                        } else {
                            offset -= 1861675267 * (span * (loopCount * 427619497));
                            loopCount = 0;
                        }
                    }
                } else {
                    bounce: {
                        if (direction * -274099873 < 0) {
                            if (397789611 * offset >= lowBound) {
                                return;
                            }

                            offset = 1861675267 * (lowBound + lowBound - 1 - 397789611 * offset);
                            direction = -(direction * 1);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break bounce;
                            }
                        }

                        do {
                            if (offset * 397789611 < highBound) {
                                return;
                            }

                            offset = (highBound + highBound - 1 - 397789611 * offset) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break;
                            }

                            if (offset * 397789611 >= lowBound) {
                                return;
                            }

                            offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                        } while (0 != 427619497 * loopCount);
                    }
                }
            }

            if (-274099873 * direction < 0) {
                if (offset * 397789611 < 0) {
                    offset = -1861675267;
                    resetSteps(-2103448043);
                    onFinished(-343142478);
                }
            } else if (offset * 397789611 >= limit) {
                offset = 1861675267 * limit;
                resetSteps(-1987029757);
                onFinished(1009439424);
            }
        }
    }

    /**
     * Returns 1 while the voice has a nonzero target or a running ramp, and 0 only when position
     * is 0 and stepsLeft is 0. The fade marker counts as active. getActiveFlag, getIdleFlag,
     * getActiveState and cost apply the same test.
     */
    final int getStatus() {
        return 0 == position * 985199285 && 0 == 1010441659 * stepsLeft ? 0 : 1;
    }

    /**
     * Level in 0..255 taken from valueX: its magnitude shifted right by 6, reduced by play
     * progress, then capped.
     */
    final int getLevel() {
        int scaled = valueX * 899270345 >> 6;
        // Branch-free absolute value. For scaled = -5, scaled >> 31 is -1, -5 ^ -1 is 4, and the
        // unsigned shift adds 1, giving 5. After the shift by 6, scaled can never be
        // Integer.MIN_VALUE, so the result is never negative.
        int level = (scaled ^ scaled >> 31) + (scaled >>> 31);

        // Play-once voices fade linearly with the offset: level 200 at half the sample length
        // becomes 200 - 200 / 2 = 100.
        if (0 == 427619497 * loopCount) {
            level -= 397789611 * offset * level / (((SampleBuffer) sampleBuffer).getLength() << 8);
        } else if (loopCount * 427619497 >= 0) {
            level -= level * (this.depth * 938934185) / ((SampleBuffer) sampleBuffer).getLength();
        }

        return level > 255 ? 255 : level;
    }

    final int getActiveFlag() {
        return 0 == position * 985199285 && 0 == 1010441659 * stepsLeft ? 0 : 1;
    }

    final int getIdleFlag() {
        return 0 == position * 985199285 && 0 == 1010441659 * stepsLeft ? 0 : 1;
    }

    @Override
    final int size() {
        try {
            int scaled = valueX * 899270345 >> 6;
            int level = (scaled ^ scaled >> 31) + (scaled >>> 31);

            if (0 == 427619497 * loopCount) {
                level -= 397789611 * offset * level / (((SampleBuffer) sampleBuffer).getLength() << 8);
            } else if (loopCount * 427619497 >= 0) {
                level -= level * (this.depth * 938934185) / ((SampleBuffer) sampleBuffer).getLength();
            }

            return level > 255 ? 255 : level;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.n(" + ')');
        }
    }

    final int getActiveState() {
        return 0 == position * 985199285 && 0 == 1010441659 * stepsLeft ? 0 : 1;
    }

    /**
     * Same level rule as getLevel.
     */
    final int getOutputLevel() {
        int scaled = valueX * 899270345 >> 6;
        int level = (scaled ^ scaled >> 31) + (scaled >>> 31);

        if (0 == 427619497 * loopCount) {
            level -= 397789611 * offset * level / (((SampleBuffer) sampleBuffer).getLength() << 8);
        } else if (loopCount * 427619497 >= 0) {
            level -= level * (this.depth * 938934185) / ((SampleBuffer) sampleBuffer).getLength();
        }

        return level > 255 ? 255 : level;
    }

    /**
     * Same level rule as getLevel.
     */
    final int getPeakLevel() {
        int scaled = valueX * 899270345 >> 6;
        int level = (scaled ^ scaled >> 31) + (scaled >>> 31);

        if (0 == 427619497 * loopCount) {
            level -= 397789611 * offset * level / (((SampleBuffer) sampleBuffer).getLength() << 8);
        } else if (loopCount * 427619497 >= 0) {
            level -= level * (this.depth * 938934185) / ((SampleBuffer) sampleBuffer).getLength();
        }

        return level > 255 ? 255 : level;
    }

    @Override
    final AudioNode nextSibling() {
        try {
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.d(" + ')');
        }
    }

    final AudioNode getParent() {
        return null;
    }

    final AudioNode getLeft() {
        return null;
    }

    @Override
    final AudioNode firstChild() {
        try {
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.k(" + ')');
        }
    }

    final AudioNode getNext() {
        return null;
    }

    final AudioNode getPrev() {
        return null;
    }

    final AudioNode getRight() {
        return null;
    }

    final AudioNode getChild() {
        return null;
    }

    public final synchronized void advanceStep(int steps) {
        if (stepsLeft * 1010441659 > 0) {
            if (steps >= stepsLeft * 1010441659) {
                if (Integer.MIN_VALUE == 985199285 * position) {
                    position = 0;
                    valueZ = 0;
                    valueY = 0;
                    valueX = 0;
                    onFinished(1624654510);
                    steps = stepsLeft * 1010441659;
                }

                stepsLeft = 0;
                recalcTargets(295277777);
            } else {
                valueX += 1333631595 * (slopeX * -1360711531 * steps);
                valueY += 1300944299 * (steps * (slopeY * -1630465073));
                valueZ += -936569069 * (steps * (2016528869 * slopeZ));
                stepsLeft -= 1857101683 * steps;
            }
        }

        int lowBound = this.depth * 938934185 << 8;
        int highBound = 1177278423 * peak << 8;
        int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
        int span = highBound - lowBound;

        if (span <= 0) {
            loopCount = 0;
        }

        if (397789611 * offset < 0) {
            if (-274099873 * direction <= 0) {
                resetSteps(-1934397290);
                onFinished(488978111);
                return;
            }

            offset = 0;
        }

        if (offset * 397789611 >= limit) {
            if (direction * -274099873 >= 0) {
                resetSteps(-2065866215);
                onFinished(300596875);
                return;
            }

            offset = (limit - 1) * 1861675267;
        }

        offset += steps * (direction * -274099873) * 1861675267;

        if (loopCount * 427619497 < 0) {
            if (looping) {
                if (direction * -274099873 < 0) {
                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                    direction = -(direction * 1);
                }

                while (offset * 397789611 >= highBound) {
                    offset = 1861675267 * (highBound + highBound - 1 - 397789611 * offset);
                    direction = -(direction * 1);

                    if (offset * 397789611 >= lowBound) {
                        return;
                    }

                    offset = (lowBound + lowBound - 1 - 397789611 * offset) * 1861675267;
                    direction = -(direction * 1);
                }
            } else if (direction * -274099873 < 0) {
                if (397789611 * offset >= lowBound) {
                    return;
                }

                offset = 1861675267 * (highBound - 1 - (highBound - 1 - offset * 397789611) % span);
            } else {
                if (397789611 * offset < highBound) {
                    return;
                }

                offset = 1861675267 * ((397789611 * offset - lowBound) % span + lowBound);
            }
        } else {
            if (loopCount * 427619497 > 0) {
                if (!looping) {
                    if (-274099873 * direction < 0) {
                        if (offset * 397789611 >= lowBound) {
                            return;
                        }

                        int whole = (highBound - 1 - 397789611 * offset) / span;

                        if (whole < 427619497 * loopCount) {
                            offset += span * whole * 1861675267;
                            loopCount -= 1168699289 * whole;
                            return;
                        }

                        offset += 427619497 * loopCount * span * 1861675267;
                        loopCount = 0;
                    } else {
                        if (397789611 * offset < highBound) {
                            return;
                        }

                        int whole = (397789611 * offset - lowBound) / span;

                        if (whole < 427619497 * loopCount) {
                            offset -= 1861675267 * (span * whole);
                            loopCount -= whole * 1168699289;
                            return;
                        } else {
                            offset -= 1861675267 * (span * (loopCount * 427619497));
                            loopCount = 0;
                        }
                    }
                } else {
                    bounce: {
                        if (direction * -274099873 < 0) {
                            if (397789611 * offset >= lowBound) {
                                return;
                            }

                            offset = 1861675267 * (lowBound + lowBound - 1 - 397789611 * offset);
                            direction = -(direction * 1);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break bounce;
                            }
                        }

                        do {
                            if (offset * 397789611 < highBound) {
                                return;
                            }

                            offset = (highBound + highBound - 1 - 397789611 * offset) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                            if (0 == 427619497 * loopCount) {
                                break;
                            }

                            if (offset * 397789611 >= lowBound) {
                                return;
                            }

                            offset = (lowBound + lowBound - 1 - offset * 397789611) * 1861675267;
                            direction = -(1 * direction);
                            loopCount -= 1168699289;
                        } while (0 != 427619497 * loopCount);
                    }
                }
            }

            if (-274099873 * direction < 0) {
                if (offset * 397789611 < 0) {
                    offset = -1861675267;
                    resetSteps(-1881007576);
                    onFinished(-1522397581);
                }
            } else if (offset * 397789611 >= limit) {
                offset = 1861675267 * limit;
                resetSteps(-2133839037);
                onFinished(-1659087698);
            }
        }
    }

    /**
     * Ends a running ramp at once and jumps the values to their targets. A pending fade becomes
     * target 0 without unlinking the voice, unlike a ramp that completes inside an advance method.
     */
    final void clearSteps() {
        if (0 != 1010441659 * stepsLeft) {
            if (Integer.MIN_VALUE == position * 985199285) {
                position = 0;
            }

            stepsLeft = 0;
            recalcTargets(-976114861);
        }
    }

    /**
     * Starts a fade of all three values to zero over at most steps steps, after which an advance
     * method unlinks the voice. dummy must be above -909551537; otherwise most branches return
     * early, throw IllegalStateException, or never return.
     */
    public final synchronized void settleTo(int steps, int dummy) {
        try {
            // Zero steps jumps to target 0 at the current pitch and unlinks the voice at once.
            if (steps == 0) {
                if (dummy <= -909551537) {
                    return;
                }

                setStateWithPitch(0, -1682359146);
                onFinished(-498609122);
                return;
            }

            // When valueY and valueZ are already zero, valueX and the ramp are cleared and the
            // voice unlinks at once; valueX alone does not keep the voice alive.
            if (0 == 1176599811 * valueY) {
                if (dummy <= -909551537) {
                    throw new IllegalStateException();
                }

                if (0 == valueZ * -1609282789) {
                    if (dummy <= -909551537) {
                        return;
                    }

                    stepsLeft = 0;
                    position = 0;
                    valueX = 0;
                    onFinished(868958443);
                    return;
                }
            }

            // limit becomes the largest magnitude of the three values, and steps is capped to it
            // so the largest slope is at least one unit per step. Example: valueX 300, valueY -50
            // and valueZ 20 with steps 1000 give steps 300 and slopeX -1. Integer division leaves
            // slopeY and slopeZ at 0, and the advance method zeroes all three when the ramp ends.
            int limit = -(1731412547 * valueX);
            if (1731412547 * valueX > limit) {
                limit = 1731412547 * valueX;
            }

            if (-(1176599811 * valueY) > limit) {
                if (dummy <= -909551537) {
                    throw new IllegalStateException();
                }

                limit = -(valueY * 1176599811);
            }

            if (valueY * 1176599811 > limit) {
                if (dummy <= -909551537) {
                    throw new IllegalStateException();
                }

                limit = valueY * 1176599811;
            }

            if (-(valueZ * -1609282789) > limit) {
                if (dummy <= -909551537) {
                    while (true) {
                    }
                }

                limit = -(-1609282789 * valueZ);
            }

            if (-1609282789 * valueZ > limit) {
                if (dummy <= -909551537) {
                    while (true) {
                    }
                }

                limit = -1609282789 * valueZ;
            }

            if (steps > limit) {
                steps = limit;
            }

            stepsLeft = 1857101683 * steps;
            // The fade marker tells the advance methods to zero the values and unlink once
            // stepsLeft runs out.
            position = Integer.MIN_VALUE;
            slopeX = -278127939 * (-(valueX * 1731412547) / steps);
            slopeY = 46863151 * (-(1176599811 * valueY) / steps);
            slopeZ = -258323475 * (-(-1609282789 * valueZ) / steps);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.bs(" + ')');
        }
    }

    /**
     * Starts a linear ramp of the three values toward the targets for (position, pitch) over at
     * most steps steps; zero steps jumps there at once. dummy must not equal -1468931995, or most
     * branches return early, throw, or never return. The four glide wrappers below pass other
     * values.
     */
    public final synchronized void glideToInternal(int steps, int position, int pitch, int dummy) {
        try {
            if (steps == 0) {
                if (dummy == -1468931995) {
                    return;
                }

                setState(position, pitch, (byte) 1);
            } else {
                // The same two functions that recalcTargets uses for valueY and valueZ.
                int targetY = MapLoader.applyOpacity(position, pitch, (byte) 86);
                int targetZ = Curve.evaluate(position, pitch, 1804254890);

                // If valueY and valueZ already equal their targets, any running ramp stops, and
                // position, pitch and valueX keep their old values.
                if (targetY == valueY * 1176599811) {
                    if (dummy == -1468931995) {
                        return;
                    }

                    if (targetZ == valueZ * -1609282789) {
                        if (dummy == -1468931995) {
                            return;
                        }

                        stepsLeft = 0;
                        return;
                    }
                }

                // maxDelta is the largest distance any value must travel, and steps is capped to
                // it. Example: valueX 0 to 100, valueY 0 to 40 and valueZ 0 to 10 with steps 1000
                // give steps 100 and slopes 1, 0 and 0, since 40 / 100 truncates. The snap when
                // the ramp ends closes those gaps.
                int maxDelta = position - valueX * 1731412547;
                if (valueX * 1731412547 - position > maxDelta) {
                    if (dummy == -1468931995) {
                        return;
                    }

                    maxDelta = valueX * 1731412547 - position;
                }

                if (targetY - valueY * 1176599811 > maxDelta) {
                    maxDelta = targetY - 1176599811 * valueY;
                }

                if (valueY * 1176599811 - targetY > maxDelta) {
                    if (dummy == -1468931995) {
                        while (true) {
                        }
                    }

                    maxDelta = valueY * 1176599811 - targetY;
                }

                if (targetZ - valueZ * -1609282789 > maxDelta) {
                    maxDelta = targetZ - valueZ * -1609282789;
                }

                if (valueZ * -1609282789 - targetZ > maxDelta) {
                    if (dummy == -1468931995) {
                        throw new IllegalStateException();
                    }

                    maxDelta = valueZ * -1609282789 - targetZ;
                }

                if (steps > maxDelta) {
                    if (dummy == -1468931995) {
                        throw new IllegalStateException();
                    }

                    steps = maxDelta;
                }

                stepsLeft = steps * 1857101683;
                // The new position and pitch are stored only here, so the snap at the end of the
                // ramp lands on these targets.
                this.position = position * -1475613795;
                this.pitch = pitch * -1640232045;
                slopeX = (position - valueX * 1731412547) / steps * -278127939;
                slopeY = (targetY - valueY * 1176599811) / steps * 46863151;
                slopeZ = -258323475 * ((targetZ - valueZ * -1609282789) / steps);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.bp(" + ')');
        }
    }

    /**
     * Same fade as settleTo, without the guard argument.
     */
    public final synchronized void settleAll(int steps) {
        if (steps == 0) {
            setStateWithPitch(0, -1879023309);
            onFinished(165957563);
        } else if (0 == 1176599811 * valueY && 0 == valueZ * -1609282789) {
            stepsLeft = 0;
            position = 0;
            valueX = 0;
            onFinished(-624640036);
        } else {
            int limit = -(1731412547 * valueX);
            if (1731412547 * valueX > limit) {
                limit = 1731412547 * valueX;
            }

            if (-(1176599811 * valueY) > limit) {
                limit = -(valueY * 1176599811);
            }

            if (valueY * 1176599811 > limit) {
                limit = valueY * 1176599811;
            }

            if (-(valueZ * -1609282789) > limit) {
                limit = -(-1609282789 * valueZ);
            }

            if (-1609282789 * valueZ > limit) {
                limit = -1609282789 * valueZ;
            }

            if (steps > limit) {
                steps = limit;
            }

            stepsLeft = 1857101683 * steps;
            position = Integer.MIN_VALUE;
            slopeX = -278127939 * (-(valueX * 1731412547) / steps);
            slopeY = 46863151 * (-(1176599811 * valueY) / steps);
            slopeZ = -258323475 * (-(-1609282789 * valueZ) / steps);
        }
    }

    /**
     * Same ramp setup as glideToInternal, without its guard argument. glideToSmooth and glideTo
     * differ from it only in the byte passed to MapLoader.applyOpacity.
     */
    public final synchronized void glideToLinear(int steps, int position, int pitch) {
        if (steps == 0) {
            setState(position, pitch, (byte) 1);
        } else {
            int targetY = MapLoader.applyOpacity(position, pitch, (byte) 70);
            int targetZ = Curve.evaluate(position, pitch, 1804254890);

            if (targetY == valueY * 1176599811 && targetZ == valueZ * -1609282789) {
                stepsLeft = 0;
            } else {
                int maxDelta = position - valueX * 1731412547;
                if (valueX * 1731412547 - position > maxDelta) {
                    maxDelta = valueX * 1731412547 - position;
                }

                if (targetY - valueY * 1176599811 > maxDelta) {
                    maxDelta = targetY - 1176599811 * valueY;
                }

                if (valueY * 1176599811 - targetY > maxDelta) {
                    maxDelta = valueY * 1176599811 - targetY;
                }

                if (targetZ - valueZ * -1609282789 > maxDelta) {
                    maxDelta = targetZ - valueZ * -1609282789;
                }

                if (valueZ * -1609282789 - targetZ > maxDelta) {
                    maxDelta = valueZ * -1609282789 - targetZ;
                }

                if (steps > maxDelta) {
                    steps = maxDelta;
                }

                stepsLeft = steps * 1857101683;
                this.position = position * -1475613795;
                this.pitch = pitch * -1640232045;
                slopeX = (position - valueX * 1731412547) / steps * -278127939;
                slopeY = (targetY - valueY * 1176599811) / steps * 46863151;
                slopeZ = -258323475 * ((targetZ - valueZ * -1609282789) / steps);
            }
        }
    }

    /**
     * Reports whether a ramp is running. dummy must be 0, since any other value makes a call
     * during an active ramp never return.
     */
    public final synchronized boolean hasSteps(byte dummy) {
        try {
            boolean result;
            if (0 != stepsLeft * 1010441659) {
                if (dummy != 0) {
                    while (true) {
                    }
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ab(" + ')');
        }
    }

    /**
     * Sets the sign of direction and keeps its magnitude: forward when reversed is false, backward
     * when it is true. Example: direction -512 with reversed false becomes 512. invertDirection,
     * mirrorDirection, reverseDirection and applyReversed do the same.
     */
    public final synchronized void flipDirectionSecond(boolean reversed) {
        // The absolute value is taken with the same xor-and-shift form as getLevel.
        direction = ((direction * -274099873 >>> 31) + (-274099873 * direction ^ direction * -274099873 >> 31)) * 1151273631;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * Sets the rate magnitude and keeps the current sign: with direction -256, magnitude 512 gives
     * -512. A zero direction counts as forward. setDirectionRaw and setDirectionMagnitude do the
     * same.
     */
    public final synchronized void setDirectionFlag(int magnitude) {
        if (direction * -274099873 < 0) {
            direction = -magnitude * 1151273631;
        } else {
            direction = magnitude * 1151273631;
        }
    }

    public final synchronized boolean isRunning() {
        return 0 != stepsLeft * 1010441659;
    }

    /**
     * Same as glideToLinear.
     */
    public final synchronized void glideToSmooth(int steps, int position, int pitch) {
        if (steps == 0) {
            setState(position, pitch, (byte) 1);
        } else {
            int targetY = MapLoader.applyOpacity(position, pitch, (byte) 95);
            int targetZ = Curve.evaluate(position, pitch, 1804254890);

            if (targetY == valueY * 1176599811 && targetZ == valueZ * -1609282789) {
                stepsLeft = 0;
            } else {
                int maxDelta = position - valueX * 1731412547;
                if (valueX * 1731412547 - position > maxDelta) {
                    maxDelta = valueX * 1731412547 - position;
                }

                if (targetY - valueY * 1176599811 > maxDelta) {
                    maxDelta = targetY - 1176599811 * valueY;
                }

                if (valueY * 1176599811 - targetY > maxDelta) {
                    maxDelta = valueY * 1176599811 - targetY;
                }

                if (targetZ - valueZ * -1609282789 > maxDelta) {
                    maxDelta = targetZ - valueZ * -1609282789;
                }

                if (valueZ * -1609282789 - targetZ > maxDelta) {
                    maxDelta = valueZ * -1609282789 - targetZ;
                }

                if (steps > maxDelta) {
                    steps = maxDelta;
                }

                stepsLeft = steps * 1857101683;
                this.position = position * -1475613795;
                this.pitch = pitch * -1640232045;
                slopeX = (position - valueX * 1731412547) / steps * -278127939;
                slopeY = (targetY - valueY * 1176599811) / steps * 46863151;
                slopeZ = -258323475 * ((targetZ - valueZ * -1609282789) / steps);
            }
        }
    }

    /**
     * Glides to position at the current pitch, with a negative pitch passed on as -1. dummy is
     * unused. glideToPitch, glideToTarget and glideToRamp do the same.
     */
    public final synchronized void glideFixed(int steps, int position, int dummy) {
        try {
            glideToInternal(steps, position, getPitchChecked(1705404068), 710916168);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.bf(" + ')');
        }
    }

    public final synchronized void glideToPitch(int steps, int position) {
        glideToInternal(steps, position, getPitchChecked(-1914092944), -1145357036);
    }

    public final synchronized void glideToTarget(int steps, int position) {
        glideToInternal(steps, position, getPitchChecked(-374586852), 532404231);
    }

    public final synchronized void glideToRamp(int steps, int position) {
        glideToInternal(steps, position, getPitchChecked(882761114), -1327005064);
    }

    /**
     * Guarded copy of advanceTo. dummy must be above 912004975, otherwise nearly every branch
     * throws or never returns.
     */
    final boolean advanceWithLimit(int dummy) {
        try {
            int target = 985199285 * position;
            int targetY;
            int targetZ;
            if (target == Integer.MIN_VALUE) {
                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }

                targetY = 0;
                targetZ = 0;
                target = 0;
            } else {
                // As in advanceTo, targetZ holds the MapLoader.applyOpacity result and targetY
                // holds the Curve.evaluate result.
                targetZ = MapLoader.applyOpacity(target, pitch * -1655584101, (byte) 71);
                targetY = Curve.evaluate(target, -1655584101 * pitch, 1804254890);
            }

            if (1731412547 * valueX == target && targetZ == valueY * 1176599811) {
                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }

                if (-1609282789 * valueZ == targetY) {
                    if (Integer.MIN_VALUE == 985199285 * position) {
                        if (dummy <= 912004975) {
                            while (true) {
                            }
                        }

                        position = 0;
                        valueZ = 0;
                        valueY = 0;
                        valueX = 0;
                        onFinished(-2040994704);
                        return true;
                    } else {
                        recalcTargets(1754942596);
                        return false;
                    }
                }

                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }
            }

            if (1731412547 * valueX < target) {
                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }

                slopeX = -278127939;
                stepsLeft = (target - 1731412547 * valueX) * 1857101683;
            } else if (valueX * 1731412547 > target) {
                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }

                slopeX = 278127939;
                stepsLeft = 1857101683 * (valueX * 1731412547 - target);
            } else {
                slopeX = 0;
            }

            if (1176599811 * valueY < targetZ) {
                slopeY = 46863151;
                if (1010441659 * stepsLeft != 0) {
                    if (dummy <= 912004975) {
                        throw new IllegalStateException();
                    }

                    if (1010441659 * stepsLeft > targetZ - valueY * 1176599811) {
                        if (dummy <= 912004975) {
                            while (true) {
                            }
                        }

                        stepsLeft = 1857101683 * (targetZ - valueY * 1176599811);
                    }
                } else {
                    stepsLeft = 1857101683 * (targetZ - valueY * 1176599811);
                }
            } else if (valueY * 1176599811 > targetZ) {
                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }

                slopeY = -46863151;
                if (stepsLeft * 1010441659 != 0) {
                    if (dummy <= 912004975) {
                        throw new IllegalStateException();
                    }

                    if (stepsLeft * 1010441659 > valueY * 1176599811 - targetZ) {
                        if (dummy <= 912004975) {
                            throw new IllegalStateException();
                        }

                        stepsLeft = 1857101683 * (1176599811 * valueY - targetZ);
                    }
                } else {
                    stepsLeft = 1857101683 * (1176599811 * valueY - targetZ);
                }
            } else {
                slopeY = 0;
            }

            if (valueZ * -1609282789 < targetY) {
                if (dummy <= 912004975) {
                    throw new IllegalStateException();
                }

                slopeZ = -258323475;
                if (0 != stepsLeft * 1010441659) {
                    if (dummy <= 912004975) {
                        throw new IllegalStateException();
                    }

                    // An existing shorter step count is kept and the method returns at once.
                    if (stepsLeft * 1010441659 <= targetY - valueZ * -1609282789) {
                        return false;
                    }

                    if (dummy <= 912004975) {
                        throw new IllegalStateException();
                    }
                }

                stepsLeft = 1857101683 * (targetY - valueZ * -1609282789);
            } else if (valueZ * -1609282789 > targetY) {
                if (dummy <= 912004975) {
                    while (true) {
                    }
                }

                slopeZ = 258323475;
                if (1010441659 * stepsLeft != 0) {
                    if (dummy <= 912004975) {
                        throw new IllegalStateException();
                    }

                    if (stepsLeft * 1010441659 <= -1609282789 * valueZ - targetY) {
                        return false;
                    }
                }

                stepsLeft = 1857101683 * (-1609282789 * valueZ - targetY);
            } else {
                slopeZ = 0;
            }

            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.bg(" + ')');
        }
    }

    /**
     * Sets up a ramp of one unit per step toward the current targets. Returns true only when a
     * pending fade has already reached zero and the voice was unlinked.
     */
    final boolean advanceTo() {
        int target = 985199285 * position;
        int targetY;
        int targetZ;
        // The fade marker makes all three targets zero.
        if (target == Integer.MIN_VALUE) {
            targetY = 0;
            targetZ = 0;
            target = 0;
        } else {
            // The names are crossed here: targetZ holds the MapLoader.applyOpacity value and is
            // compared with valueY, while targetY holds the Curve.evaluate value and is compared
            // with valueZ.
            targetZ = MapLoader.applyOpacity(target, pitch * -1655584101, (byte) 89);
            targetY = Curve.evaluate(target, -1655584101 * pitch, 1804254890);
        }

        // Already on target: a fade finishes and unlinks the voice; otherwise the values are
        // snapped again and false is returned.
        if (1731412547 * valueX == target && targetZ == valueY * 1176599811 && -1609282789 * valueZ == targetY) {
            if (Integer.MIN_VALUE == 985199285 * position) {
                position = 0;
                valueZ = 0;
                valueY = 0;
                valueX = 0;
                onFinished(-1556832254);
                return true;
            } else {
                recalcTargets(-731708949);
                return false;
            }
        } else {
            // Each value gets a slope of one unit per step toward its target, and stepsLeft
            // becomes the shortest nonzero distance, so the ramp stops when the nearest value
            // arrives. Example: distances 10, 4 and 7 give stepsLeft 4. If valueX is already on
            // target, stepsLeft starts from its previous value.
            if (1731412547 * valueX < target) {
                slopeX = -278127939;
                stepsLeft = (target - 1731412547 * valueX) * 1857101683;
            } else if (valueX * 1731412547 > target) {
                slopeX = 278127939;
                stepsLeft = 1857101683 * (valueX * 1731412547 - target);
            } else {
                slopeX = 0;
            }

            if (1176599811 * valueY < targetZ) {
                slopeY = 46863151;
                if (1010441659 * stepsLeft == 0 || 1010441659 * stepsLeft > targetZ - valueY * 1176599811) {
                    stepsLeft = 1857101683 * (targetZ - valueY * 1176599811);
                }
            } else if (valueY * 1176599811 > targetZ) {
                slopeY = -46863151;
                if (stepsLeft * 1010441659 == 0 || stepsLeft * 1010441659 > valueY * 1176599811 - targetZ) {
                    stepsLeft = 1857101683 * (1176599811 * valueY - targetZ);
                }
            } else {
                slopeY = 0;
            }

            if (valueZ * -1609282789 < targetY) {
                slopeZ = -258323475;
                if (0 == stepsLeft * 1010441659 || stepsLeft * 1010441659 > targetY - valueZ * -1609282789) {
                    stepsLeft = 1857101683 * (targetY - valueZ * -1609282789);
                }
            } else if (valueZ * -1609282789 > targetY) {
                slopeZ = 258323475;
                if (1010441659 * stepsLeft == 0 || stepsLeft * 1010441659 > -1609282789 * valueZ - targetY) {
                    stepsLeft = 1857101683 * (-1609282789 * valueZ - targetY);
                }
            } else {
                slopeZ = 0;
            }

            return false;
        }
    }

    /**
     * Same as advanceTo.
     */
    final boolean stepToward() {
        int target = 985199285 * position;
        int targetY;
        int targetZ;
        if (target == Integer.MIN_VALUE) {
            targetY = 0;
            targetZ = 0;
            target = 0;
        } else {
            targetZ = MapLoader.applyOpacity(target, pitch * -1655584101, (byte) 116);
            targetY = Curve.evaluate(target, -1655584101 * pitch, 1804254890);
        }

        if (1731412547 * valueX == target && targetZ == valueY * 1176599811 && -1609282789 * valueZ == targetY) {
            if (Integer.MIN_VALUE == 985199285 * position) {
                position = 0;
                valueZ = 0;
                valueY = 0;
                valueX = 0;
                onFinished(617334238);
                return true;
            } else {
                recalcTargets(1648022351);
                return false;
            }
        } else {
            if (1731412547 * valueX < target) {
                slopeX = -278127939;
                stepsLeft = (target - 1731412547 * valueX) * 1857101683;
            } else if (valueX * 1731412547 > target) {
                slopeX = 278127939;
                stepsLeft = 1857101683 * (valueX * 1731412547 - target);
            } else {
                slopeX = 0;
            }

            if (1176599811 * valueY < targetZ) {
                slopeY = 46863151;
                if (1010441659 * stepsLeft == 0 || 1010441659 * stepsLeft > targetZ - valueY * 1176599811) {
                    stepsLeft = 1857101683 * (targetZ - valueY * 1176599811);
                }
            } else if (valueY * 1176599811 > targetZ) {
                slopeY = -46863151;
                if (stepsLeft * 1010441659 == 0 || stepsLeft * 1010441659 > valueY * 1176599811 - targetZ) {
                    stepsLeft = 1857101683 * (1176599811 * valueY - targetZ);
                }
            } else {
                slopeY = 0;
            }

            if (valueZ * -1609282789 < targetY) {
                slopeZ = -258323475;
                if (0 == stepsLeft * 1010441659 || stepsLeft * 1010441659 > targetY - valueZ * -1609282789) {
                    stepsLeft = 1857101683 * (targetY - valueZ * -1609282789);
                }
            } else if (valueZ * -1609282789 > targetY) {
                slopeZ = 258323475;
                if (1010441659 * stepsLeft == 0 || stepsLeft * 1010441659 > -1609282789 * valueZ - targetY) {
                    stepsLeft = 1857101683 * (-1609282789 * valueZ - targetY);
                }
            } else {
                slopeZ = 0;
            }

            return false;
        }
    }

    /**
     * Same as advanceTo.
     */
    final boolean approachTarget() {
        int target = 985199285 * position;
        int targetY;
        int targetZ;
        if (target == Integer.MIN_VALUE) {
            targetY = 0;
            targetZ = 0;
            target = 0;
        } else {
            targetZ = MapLoader.applyOpacity(target, pitch * -1655584101, (byte) 84);
            targetY = Curve.evaluate(target, -1655584101 * pitch, 1804254890);
        }

        if (1731412547 * valueX == target && targetZ == valueY * 1176599811 && -1609282789 * valueZ == targetY) {
            if (Integer.MIN_VALUE == 985199285 * position) {
                position = 0;
                valueZ = 0;
                valueY = 0;
                valueX = 0;
                onFinished(1982241732);
                return true;
            } else {
                recalcTargets(-1299550945);
                return false;
            }
        } else {
            if (1731412547 * valueX < target) {
                slopeX = -278127939;
                stepsLeft = (target - 1731412547 * valueX) * 1857101683;
            } else if (valueX * 1731412547 > target) {
                slopeX = 278127939;
                stepsLeft = 1857101683 * (valueX * 1731412547 - target);
            } else {
                slopeX = 0;
            }

            if (1176599811 * valueY < targetZ) {
                slopeY = 46863151;
                if (1010441659 * stepsLeft == 0 || 1010441659 * stepsLeft > targetZ - valueY * 1176599811) {
                    stepsLeft = 1857101683 * (targetZ - valueY * 1176599811);
                }
            } else if (valueY * 1176599811 > targetZ) {
                slopeY = -46863151;
                if (stepsLeft * 1010441659 == 0 || stepsLeft * 1010441659 > valueY * 1176599811 - targetZ) {
                    stepsLeft = 1857101683 * (1176599811 * valueY - targetZ);
                }
            } else {
                slopeY = 0;
            }

            if (valueZ * -1609282789 < targetY) {
                slopeZ = -258323475;
                if (0 == stepsLeft * 1010441659 || stepsLeft * 1010441659 > targetY - valueZ * -1609282789) {
                    stepsLeft = 1857101683 * (targetY - valueZ * -1609282789);
                }
            } else if (valueZ * -1609282789 > targetY) {
                slopeZ = 258323475;
                if (1010441659 * stepsLeft == 0 || stepsLeft * 1010441659 > -1609282789 * valueZ - targetY) {
                    stepsLeft = 1857101683 * (-1609282789 * valueZ - targetY);
                }
            } else {
                slopeZ = 0;
            }

            return false;
        }
    }

    /**
     * Same test as isRunning.
     */
    public final synchronized boolean isBusy() {
        return 0 != stepsLeft * 1010441659;
    }

    /**
     * True when the offset lies before the start or at or past the end, where the advance methods
     * park it when the voice stops. isOffsetBeyond is the same test.
     */
    public final synchronized boolean isOffsetOutside() {
        return offset * 397789611 < 0 || offset * 397789611 >= ((SampleBuffer) sampleBuffer).getLength() << 8;
    }

    public final synchronized boolean isOffsetBeyond() {
        return offset * 397789611 < 0 || offset * 397789611 >= ((SampleBuffer) sampleBuffer).getLength() << 8;
    }

    /**
     * Absolute rate, without the sign; getDirectionAbs and getDirection return the same value.
     */
    public final synchronized int getDirectionMagnitude() {
        return direction * -274099873 < 0 ? -(-274099873 * direction) : direction * -274099873;
    }

    /**
     * A negative pitch is reported as -1; getPitch and getPitchIndex do the same.
     */
    public final synchronized int getPitchValue() {
        return -1655584101 * pitch < 0 ? -1 : -1655584101 * pitch;
    }

    public final synchronized int getDirectionAbs(int dummy) {
        try {
            return direction * -274099873 < 0 ? -(-274099873 * direction) : direction * -274099873;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ba(" + ')');
        }
    }

    public final synchronized void invertDirection(boolean reversed) {
        direction = ((direction * -274099873 >>> 31) + (-274099873 * direction ^ direction * -274099873 >> 31)) * 1151273631;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * As getPitchValue, except that dummy 706023791 throws when pitch is negative. Every caller in
     * this class passes another value.
     */
    public final synchronized int getPitchChecked(int dummy) {
        try {
            int result;
            if (-1655584101 * pitch < 0) {
                if (dummy == 706023791) {
                    throw new IllegalStateException();
                }

                result = -1;
            } else {
                result = -1655584101 * pitch;
            }

            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ad(" + ')');
        }
    }

    public final synchronized void mirrorDirection(boolean reversed) {
        direction = ((direction * -274099873 >>> 31) + (-274099873 * direction ^ direction * -274099873 >> 31)) * 1151273631;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    public final synchronized int getPitch() {
        return -1655584101 * pitch < 0 ? -1 : -1655584101 * pitch;
    }

    /**
     * The fade marker reads as 0; getStart and getStartValue do the same.
     */
    public final synchronized int getPosition() {
        return Integer.MIN_VALUE == 985199285 * position ? 0 : 985199285 * position;
    }

    public final synchronized int getPitchIndex() {
        return -1655584101 * pitch < 0 ? -1 : -1655584101 * pitch;
    }

    /**
     * Same as clearSteps.
     */
    final void endSteps() {
        if (0 != 1010441659 * stepsLeft) {
            if (Integer.MIN_VALUE == position * 985199285) {
                position = 0;
            }

            stepsLeft = 0;
            recalcTargets(-786038536);
        }
    }

    /**
     * Snaps valueX to the position target, and valueY and valueZ to their functions of position
     * and pitch, as recalcTargets does. syncTargets, refreshTargets, updateTargets and
     * alignTargets differ only in the byte passed to MapLoader.applyOpacity.
     */
    final void snapTargets() {
        valueX = position * 716133287;
        valueY = MapLoader.applyOpacity(position * 985199285, pitch * -1655584101, (byte) 75) * 1300944299;
        valueZ = Curve.evaluate(985199285 * position, -1655584101 * pitch, 1804254890) * -936569069;
    }

    final void syncTargets() {
        valueX = position * 716133287;
        valueY = MapLoader.applyOpacity(position * 985199285, pitch * -1655584101, (byte) 21) * 1300944299;
        valueZ = Curve.evaluate(985199285 * position, -1655584101 * pitch, 1804254890) * -936569069;
    }

    final void refreshTargets() {
        valueX = position * 716133287;
        valueY = MapLoader.applyOpacity(position * 985199285, pitch * -1655584101, (byte) 66) * 1300944299;
        valueZ = Curve.evaluate(985199285 * position, -1655584101 * pitch, 1804254890) * -936569069;
    }

    final void updateTargets() {
        valueX = position * 716133287;
        valueY = MapLoader.applyOpacity(position * 985199285, pitch * -1655584101, (byte) 65) * 1300944299;
        valueZ = Curve.evaluate(985199285 * position, -1655584101 * pitch, 1804254890) * -936569069;
    }

    final void alignTargets() {
        valueX = position * 716133287;
        valueY = MapLoader.applyOpacity(position * 985199285, pitch * -1655584101, (byte) 78) * 1300944299;
        valueZ = Curve.evaluate(985199285 * position, -1655584101 * pitch, 1804254890) * -936569069;
    }

    /**
     * dummy 3 throws when the fade marker is set; moveTo and moveToChecked pass other values.
     */
    public final synchronized int getStartValue(byte dummy) {
        try {
            int result;
            if (Integer.MIN_VALUE == 985199285 * position) {
                if (dummy == 3) {
                    throw new IllegalStateException();
                }

                result = 0;
            } else {
                result = 985199285 * position;
            }

            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.au(" + ')');
        }
    }

    public final synchronized int getStart() {
        return Integer.MIN_VALUE == 985199285 * position ? 0 : 985199285 * position;
    }

    public final synchronized int getDirection() {
        return direction * -274099873 < 0 ? -(-274099873 * direction) : direction * -274099873;
    }

    public final synchronized void reverseDirection(boolean reversed) {
        direction = ((direction * -274099873 >>> 31) + (-274099873 * direction ^ direction * -274099873 >> 31)) * 1151273631;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    public final synchronized void applyReversed(boolean reversed) {
        direction = ((direction * -274099873 >>> 31) + (-274099873 * direction ^ direction * -274099873 >> 31)) * 1151273631;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * Sets the loop mode by sign, as described at the loopCount field; it takes effect at the next
     * advance. setLoopCount and setLoopIndex do the same.
     */
    public final synchronized void setLoopLimit(int count) {
        loopCount = 1168699289 * count;
    }

    public final synchronized void setLoopCount(int count) {
        loopCount = 1168699289 * count;
    }

    /**
     * Moves the read offset, clamped to -1 .. limit. Both clamped ends lie outside the data, so
     * the next advance stops the voice unless direction points back in. Example: a 100-sample
     * buffer gives limit 25600. setOffsetBounded is the same.
     */
    public final synchronized void setOffsetClamped(int offset) {
        int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
        if (offset < -1) {
            offset = -1;
        }

        if (offset > limit) {
            offset = limit;
        }

        this.offset = offset * 1861675267;
    }

    public final synchronized void setOffsetBounded(int offset) {
        int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
        if (offset < -1) {
            offset = -1;
        }

        if (offset > limit) {
            offset = limit;
        }

        this.offset = offset * 1861675267;
    }

    /**
     * dummy must be 1250240068 for an out-of-range offset to be clamped; with any other value such
     * offsets throw IllegalStateException.
     */
    public final synchronized void setOffsetChecked(int offset, int dummy) {
        try {
            int limit = ((SampleBuffer) sampleBuffer).getLength() << 8;
            if (offset < -1) {
                if (dummy != 1250240068) {
                    throw new IllegalStateException();
                }

                offset = -1;
            }

            if (offset > limit) {
                if (dummy != 1250240068) {
                    throw new IllegalStateException();
                }

                offset = limit;
            }

            this.offset = offset * 1861675267;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.am(" + ')');
        }
    }

    /**
     * Jumps to position scale << 6 at the current pitch and ends any ramp. Because getLevel shifts
     * valueX right by 6, scale 100 gives position 6400 and, before loop scaling, level 100.
     * seekScaledSlow, seekScaledFast and seekScaled do the same.
     */
    public final synchronized void seekScaledNow(int scale) {
        setState(scale << 6, getPitchChecked(1312755590), (byte) 1);
    }

    public final synchronized void seekScaledSlow(int scale) {
        setState(scale << 6, getPitchChecked(-673730837), (byte) 1);
    }

    public final synchronized void seekScaledFast(int scale) {
        setState(scale << 6, getPitchChecked(-109334323), (byte) 1);
    }

    /**
     * Keeps the current position, with the fade marker becoming 0, and jumps to the new pitch,
     * ending any ramp.
     */
    public final synchronized void moveTo(int pitch) {
        setState(getStartValue((byte) 30), pitch, (byte) 1);
    }

    public final synchronized void moveToChecked(int pitch, byte dummy) {
        try {
            setState(getStartValue((byte) -49), pitch, (byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ar(" + ')');
        }
    }

    public final synchronized void seekScaled(int scale, int dummy) {
        try {
            setState(scale << 6, getPitchChecked(2076577845), (byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.az(" + ')');
        }
    }

    public final synchronized boolean isActive() {
        return 0 != 1010441659 * stepsLeft;
    }

    public final synchronized void setDirectionRaw(int magnitude) {
        if (direction * -274099873 < 0) {
            direction = -magnitude * 1151273631;
        } else {
            direction = magnitude * 1151273631;
        }
    }

    public final synchronized void setDirectionMagnitude(int magnitude) {
        if (direction * -274099873 < 0) {
            direction = -magnitude * 1151273631;
        } else {
            direction = magnitude * 1151273631;
        }
    }

    /**
     * Snaps the three values to the targets of the current position and pitch. The shown callers
     * clear the fade marker to 0 before calling, so the marker is never passed to the target
     * functions.
     */
    final void recalcTargets(int dummy) {
        try {
            valueX = position * 716133287;
            valueY = MapLoader.applyOpacity(position * 985199285, pitch * -1655584101, (byte) 100) * 1300944299;
            valueZ = Curve.evaluate(985199285 * position, -1655584101 * pitch, 1804254890) * -936569069;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ao(" + ')');
        }
    }

    @Override
    final int cost() {
        try {
            return 0 == position * 985199285 && 0 == 1010441659 * stepsLeft ? 0 : 1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.b(" + ')');
        }
    }

    /**
     * As flipDirectionSecond, except that reversed set with dummy other than 8 never returns.
     */
    public final synchronized void toggleDirectionChecked(boolean reversed, byte dummy) {
        try {
            direction = ((direction * -274099873 >>> 31) + (-274099873 * direction ^ direction * -274099873 >> 31)) * 1151273631;
            if (reversed) {
                if (dummy != 8) {
                    while (true) {
                    }
                }

                direction = -(direction * 1);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.aj(" + ')');
        }
    }

    public final synchronized void setLoopIndex(int count, byte dummy) {
        try {
            loopCount = 1168699289 * count;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ae(" + ')');
        }
    }

    /**
     * As setDirectionFlag, except that dummy at or above 675872637 never returns when direction is
     * negative.
     */
    public final synchronized void setDirection(int magnitude, int dummy) {
        try {
            if (direction * -274099873 < 0) {
                if (dummy >= 675872637) {
                    while (true) {
                    }
                }

                direction = -magnitude * 1151273631;
            } else {
                direction = magnitude * 1151273631;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.br(" + ')');
        }
    }

    /**
     * Same test as isOffsetOutside. dummy -1254067071 makes an in-range call throw or never
     * return.
     */
    public final synchronized boolean isOffsetOutOfRange(int dummy) {
        try {
            if (offset * 397789611 >= 0) {
                if (dummy == -1254067071) {
                    while (true) {
                    }
                }

                if (offset * 397789611 < ((SampleBuffer) sampleBuffer).getLength() << 8) {
                    return false;
                }

                if (dummy == -1254067071) {
                    throw new IllegalStateException();
                }
            }

            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ac(" + ')');
        }
    }

    public final synchronized void glideTo(int steps, int position, int pitch) {
        if (steps == 0) {
            setState(position, pitch, (byte) 1);
        } else {
            int targetY = MapLoader.applyOpacity(position, pitch, (byte) 92);
            int targetZ = Curve.evaluate(position, pitch, 1804254890);

            if (targetY == valueY * 1176599811 && targetZ == valueZ * -1609282789) {
                stepsLeft = 0;
            } else {
                int maxDelta = position - valueX * 1731412547;
                if (valueX * 1731412547 - position > maxDelta) {
                    maxDelta = valueX * 1731412547 - position;
                }

                if (targetY - valueY * 1176599811 > maxDelta) {
                    maxDelta = targetY - 1176599811 * valueY;
                }

                if (valueY * 1176599811 - targetY > maxDelta) {
                    maxDelta = valueY * 1176599811 - targetY;
                }

                if (targetZ - valueZ * -1609282789 > maxDelta) {
                    maxDelta = targetZ - valueZ * -1609282789;
                }

                if (valueZ * -1609282789 - targetZ > maxDelta) {
                    maxDelta = valueZ * -1609282789 - targetZ;
                }

                if (steps > maxDelta) {
                    steps = maxDelta;
                }

                stepsLeft = steps * 1857101683;
                this.position = position * -1475613795;
                this.pitch = pitch * -1640232045;
                slopeX = (position - valueX * 1731412547) / steps * -278127939;
                slopeY = (targetY - valueY * 1176599811) / steps * 46863151;
                slopeZ = -258323475 * ((targetZ - valueZ * -1609282789) / steps);
            }
        }
    }

    /**
     * Jumps straight to (position, pitch): any ramp is dropped and the values snap to the new
     * targets. setState and reinitState do the same.
     */
    final synchronized void initState(int position, int pitch) {
        this.position = position * -1475613795;
        this.pitch = pitch * -1640232045;
        stepsLeft = 0;
        recalcTargets(-1765541851);
    }

    final synchronized void setState(int position, int pitch, byte dummy) {
        try {
            this.position = position * -1475613795;
            this.pitch = pitch * -1640232045;
            stepsLeft = 0;
            recalcTargets(1333548854);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.as(" + ')');
        }
    }

    final synchronized void reinitState(int position, int pitch) {
        this.position = position * -1475613795;
        this.pitch = pitch * -1640232045;
        stepsLeft = 0;
        recalcTargets(670377513);
    }

    /**
     * Jumps to position at the current pitch, with a negative pitch passed on as -1. seekTo and
     * seekPosition do the same.
     */
    final synchronized void setStateWithPitch(int position, int dummy) {
        try {
            setState(position, getPitchChecked(1325459549), (byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.aq(" + ')');
        }
    }

    final synchronized void seekTo(int position) {
        setState(position, getPitchChecked(-2042927216), (byte) 1);
    }

    final synchronized void seekPosition(int position) {
        setState(position, getPitchChecked(1325859921), (byte) 1);
    }

    /**
     * clearSteps with a guard: dummy must be below -1679522838, or a call during a running ramp
     * throws. Every call in this class passes a lower value.
     */
    final void resetSteps(int dummy) {
        try {
            if (0 != 1010441659 * stepsLeft) {
                if (dummy >= -1679522838) {
                    throw new IllegalStateException();
                }

                if (Integer.MIN_VALUE == position * 985199285) {
                    if (dummy >= -1679522838) {
                        throw new IllegalStateException();
                    }

                    position = 0;
                }

                stepsLeft = 0;
                recalcTargets(-223727923);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.ay(" + ')');
        }
    }

    /**
     * Scales value by sqrt((16384 - scale) / 8192), rounded, where 0.0001220703125 is 1/8192.
     * Example: scale 8192 keeps value, and scale 0 turns 100 into 141. A negative scale returns
     * value unchanged. Above 16384 the root is NaN and the int cast yields 0.
     */
    static final int sqrtScaleComplement(int value, int scale) {
        return scale < 0 ? value : (int) (value * Math.sqrt(0.0001220703125 * (16384 - scale)) + 0.5);
    }

    /**
     * Looks up or creates the NamedNode for (3, id), calls requeueCheck on it, then stores name as
     * its textValue. dummy is unused.
     */
    static void createNamed(int id, String name, int dummy) {
        try {
            NamedNode namedNode = NamedNode.lookupOrCreate(3, id);
            namedNode.requeueCheck(1879395907);
            namedNode.textValue = name;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aiq.an(" + ')');
        }
    }
}
